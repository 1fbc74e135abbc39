/*
 * Parses an evaluation invitation. The JSON constructor copies the invite and session ids and
 * builds a list of rating degrees, each with optional tags, into plain fields, while
 * isEvaluationMessage inspects the inherited content for a control type of "inviteEnquiry".
 * Callers then look up a degree by its level with getDegree.
 */
package com.hyphenate.helpdesk.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationInfo extends Content {
    /**
     * The same key is the field checked by isEvaluationMessage and read by getCtrlType.
     */
    public static final String NAME = "ctrlType";
    public static final String PARENT_NAME = "weichat";
    public static final String VALUE = "inviteEnquiry";
    public static final String ARGS = "ctrlArgs";
    private static final String TAG = "EvaluationInfo";
    private String inviteId;
    private String sessionId;

    private List<Degree> degreeList;

    public EvaluationInfo() {
        super();
    }

    public EvaluationInfo(String string) {
        super(string);
    }

    /**
     * Does not pass json to super, so content is a new empty object here and isEvaluationMessage
     * returns false for instances built this way.
     */
    public EvaluationInfo(JSONObject json) {
        // A null json leaves every field null, including degreeList.
        if (json != null) {
            try {
                if (json.has("inviteId")) {
                    this.inviteId = json.getString("inviteId");
                }
                if (json.has("serviceSessionId")) {
                    this.sessionId = json.getString("serviceSessionId");
                }

                // A missing or JSON-null "evaluationDegree" leaves degreeList null rather than
                // empty; optJSONArray also yields null when the value is not an array.
                if (json.has("evaluationDegree") && !json.isNull("evaluationDegree")) {
                    JSONArray degreeArray = json.optJSONArray("evaluationDegree");
                    if (degreeArray != null) {
                        degreeList = new ArrayList<>();
                        for (int i=0;i< degreeArray.length();i++) {
                            // Any JSONException, such as a degree without an integer "id", ends
                            // parsing at the outer catch; degrees already added stay in the list
                            // and later ones are dropped.
                            JSONObject degreeObject = degreeArray.getJSONObject(i);
                            if (degreeObject != null) {
                                Degree degree = new Degree();
                                // "id" is required, while name, score, level and status keep their
                                // defaults (null or 0) when absent.
                                degree.id = degreeObject.getInt("id");
                                if (degreeObject.has("name")) {
                                    degree.name = degreeObject.getString("name");
                                }
                                if (degreeObject.has("score")) {
                                    degree.score = degreeObject.getInt("score");
                                }
                                if (degreeObject.has("level")) {
                                    degree.level = degreeObject.getInt("level");
                                }
                                if (degreeObject.has("status")) {
                                    degree.status = degreeObject.getString("status");
                                }
                                // appraiseTag stays null when this field is missing or JSON null;
                                // each tag likewise needs an integer "id".
                                if (degreeObject.has("appraiseTags") && !degreeObject.isNull("appraiseTags")) {
                                    JSONArray tagArray = degreeObject.getJSONArray("appraiseTags");
                                    degree.appraiseTag = new ArrayList<>();
                                    for (int j = 0; j < tagArray.length(); j++) {
                                        JSONObject tagObject = tagArray.getJSONObject(j);
                                        TagInfo tagInfo = new TagInfo();
                                        tagInfo.id = tagObject.getInt("id");
                                        if (tagObject.has("name")) {
                                            tagInfo.name = tagObject.getString("name");
                                        }
                                        if (tagObject.has("tenantId")) {
                                            tagInfo.tenantId = tagObject.getString("tenantId");
                                        }
                                        if (tagObject.has("tagSeqId")) {
                                            tagInfo.tagSeqId = tagObject.getString("tagSeqId");
                                        }
                                        if (tagObject.has("evaluationDegreeId")) {
                                            tagInfo.degreeId = tagObject.getString("evaluationDegreeId");
                                        }
                                        degree.appraiseTag.add(tagInfo);
                                    }
                                }
                                degreeList.add(degree);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getParentName() {
        return PARENT_NAME;
    }



    private String getCtrlType() {
        return get("ctrlType");
    }

    /**
     * True only when content has a non-null "ctrlType" whose string equals VALUE; a read error
     * makes get return null, which also gives false.
     */
    public boolean isEvaluationMessage() {
        if (content.has(NAME) && !content.isNull(NAME)) {
            String type = getCtrlType();
            if (type != null) {
                return type.equals(VALUE);
            }
        }

        return false;
    }

    public List<Degree> getDegreeList() {
        return degreeList;
    }

    /**
     * Linear search returning the first degree with the given level, or null when the list is
     * null, empty or has no match; for levels 5, 4, 3, getDegree(4) returns the second entry.
     */
    public Degree getDegree(int level) {
        if (degreeList == null || degreeList.isEmpty()) {
            return null;
        }
        for (Degree degree:degreeList) {
            if (degree.level == level) {
                return degree;
            }
        }
        return null;
    }

    public String getInviteId() {
        return inviteId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Plain holder filled by the JSON constructor; only level can be changed afterwards, through
     * setLevel.
     */
    public static class Degree {
        private int id;
        private String name;
        private int score;
        private int level;
        private String status;
        private List<TagInfo> appraiseTag;

        public List<TagInfo> getAppraiseTag() {
            return appraiseTag;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }

        public String getStatus() {
            return status;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    /**
     * Tag attached to a degree; degreeId holds the tag's "evaluationDegreeId" as a string,
     * separate from Degree's integer id.
     */
    public static class TagInfo {
        private int id;
        private String name;
        private String tenantId;
        private String tagSeqId;
        private String degreeId;


        public String getDegreeId() {
            return degreeId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTagSeqId() {
            return tagSeqId;
        }

        public String getTenantId() {
            return tenantId;
        }


    }
}
