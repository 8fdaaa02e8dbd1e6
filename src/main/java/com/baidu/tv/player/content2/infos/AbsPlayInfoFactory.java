/*
 * Declares the factory contract that builds a play-info object of a caller-chosen subtype for a
 * controller and play type.
 */
package com.baidu.tv.player.content2.infos;

import com.baidu.tv.player.content2.PlayInfoController;
import com.baidu.tv.player.content2.PlayType;

public abstract class AbsPlayInfoFactory {
    public abstract <T extends AbsPlayInfo> T createrPlayInfo(PlayInfoController controller, PlayType type);
}
