/*
 * Listener contracts for the user's own profile, logo, favorites and guild. The Ready methods take
 * no arguments and only signal readiness, while the others report a boolean success or a url.
 */
package com.yy.sdk.callback;

public interface SelfInfoCallback {
    public interface SelfInfo {
        public void onUpdateMyInfo(boolean success);
        public void onSelfInfoReady();
    }

    public interface HdLogo {
        public void onUpdateHdLogoResult(long uid, String url);
    }

    public interface Favorite {
        public void onFavoriteReady();
        public void onAddFavorite(boolean success, long uid);
        public void onRemoveFavorite(boolean success, long uid);
    }

    public interface Guild {
        public void onLeaveGuild(boolean success,long guild_id);
        public void onGuildReady();
    }

}
