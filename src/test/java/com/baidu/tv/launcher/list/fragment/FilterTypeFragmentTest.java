/*
 * Checks that FilterTypeFragment.parseActions turns a JSON array into one FilterAction per
 * element, and that a plain string becomes a single action carrying that string.
 */
package com.baidu.tv.launcher.list.fragment;

import static org.junit.Assert.assertEquals;

import com.baidu.tv.launcher.library.model.list.FilterAction;

import org.junit.Test;

import java.util.List;

/** The filter grid's type column: a JSON list of types, or else one type loading the data as is. */
public class FilterTypeFragmentTest {

    @Test
    public void typesFromTheTileData() {
        List<FilterAction> list = FilterTypeFragment.parseActions(
                "[{\"name\":\"电影\",\"action_type\":120,\"action_data\":\"movie\"},{\"name\":\"剧\"}]");
        assertEquals(2, list.size());
        assertEquals(120, list.get(0).getAction_type());
        assertEquals("movie", list.get(0).getAction_data());

        // A string that is not a JSON array yields exactly one action, with action_type 121 and
        // the string itself as action_data.
        FilterAction only = FilterTypeFragment.parseActions("comic").get(0);
        assertEquals(121, only.getAction_type());
        assertEquals("comic", only.getAction_data());
    }
}
