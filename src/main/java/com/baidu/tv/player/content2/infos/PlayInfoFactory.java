/*
 * Maps each PlayType to its AbsPlayInfo subclass, with one case for each of the five constants.
 * The result is returned through an unchecked cast to T, so a caller whose expected type does not
 * match the created subclass gets a ClassCastException at the assignment. A null playType makes
 * the enum switch throw NullPointerException.
 */
package com.baidu.tv.player.content2.infos;

import com.baidu.tv.player.content2.PlayInfoController;
import com.baidu.tv.player.content2.PlayType;

public class PlayInfoFactory extends AbsPlayInfoFactory {

    @Override
    public <T extends AbsPlayInfo> T createrPlayInfo(PlayInfoController controller, PlayType playType) {
        AbsPlayInfo playInfo = null;
        switch (playType) {
            case pan:
                playInfo = new PanPlayInfo(controller);
                break;

            case yy:
                playInfo = new YYPlayInfo(controller);
                break;

            case t5:
                playInfo = new T5PlayInfo(controller);
                break;

            case own:
                playInfo = new OwnPlayInfo(controller);
                break;

            case sv:
                playInfo = new SVideoPlayInfo(controller);
                break;
        }
        return (T) playInfo;
    }
}
