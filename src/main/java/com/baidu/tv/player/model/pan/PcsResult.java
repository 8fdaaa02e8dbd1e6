/*
 * Holder for one page of Pcs items. The list is null until setItems is called, and the list passed
 * in is kept as it is, not copied.
 */
package com.baidu.tv.player.model.pan;

import com.baidu.tv.player.model.Pcs;

import java.util.List;

/**
 * One page of cloud-disk files (pcs/list, pcs/listStream).
 */
public class PcsResult {

    private List<Pcs> items;

    public List<Pcs> getItems() {
        return items;
    }

    public void setItems(List<Pcs> items) {
        this.items = items;
    }
}
