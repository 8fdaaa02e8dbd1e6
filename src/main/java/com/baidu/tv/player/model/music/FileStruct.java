/*
 * Groups three enums, for music, video and picture categories, each pairing a lowercase string
 * name with an int category. In every constant the category number equals its position in the
 * declaration, so reordering constants without renumbering would break that match.
 */
package com.baidu.tv.player.model.music;

public class FileStruct {

    /**
     * Inside FileStruct this name means the enum, while elsewhere in the package Music is the
     * top-level song class; note that PCS here carries the name "my", not "pcs".
     */
    public enum Music {
        Special("special", 0),
        Album("album", 1),
        Artist("artist", 2),
        Music("music", 3),
        PCS("my", 4);

        private final String mName;
        private final int mCategory;

        Music(String name, int category) {
            this.mName = name;
            this.mCategory = category;
        }

        public int getCategory() {
            return mCategory;
        }

        public String getName() {
            return mName;
        }
    }

    public enum Video {
        VIDEO("movie", 0), PCS("pcs", 1), Hot("hot", 2);

        private final String mName;
        private final int mCategory;

        Video(String name, int category) {
            this.mName = name;
            this.mCategory = category;
        }

        public int getCategory() {
            return mCategory;
        }

        public String getName() {
            return mName;
        }
    }

    public enum Pic {
        Flow("flow", 0), Group("group", 1);

        private final String mName;
        private final int mCategory;

        Pic(String name, int category) {
            this.mName = name;
            this.mCategory = category;
        }

        public int getCategory() {
            return mCategory;
        }

        public String getName() {
            return mName;
        }
    }
}
