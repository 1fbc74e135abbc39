/*
 * Pairs a list of picture-library LocalMedia items with a position index; the list reference is
 * stored directly, not copied, and position is not range-checked.
 */
package com.pro.ywsh.model.Event;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class DeleteImageEvent {
    public List<LocalMedia> list;
    public int position;

    public DeleteImageEvent(List<LocalMedia> list, int position) {
        this.list = list;
        this.position = position;
    }
}
