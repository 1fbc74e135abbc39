/*
 * One search term of the search history, kept by greenDAO in table "tb_search_history" (see
 * SearchHistoryEntityDao). id autoincrements, so a term saved later gets a larger id and the
 * history read newest first is ordered by id descending.
 */
package com.pro.ywsh.model.entiy;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity(nameInDb = "tb_search_history")
public class SearchHistoryEntity {
    @Id(autoincrement = true)
    private Long id;
    private String content;

    public SearchHistoryEntity(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public SearchHistoryEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
