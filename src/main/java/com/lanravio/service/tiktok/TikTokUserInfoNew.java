/*
 * Holds one user's profile as plain mutable data in two parallel shapes. UserData is a flat record
 * with counts and cover lists. UserInfo splits the same kind of profile into a Status of counts
 * and a User of identity fields. Nothing here computes, validates or keeps the two shapes in step;
 * each field is written and read only through its own accessor, so either branch is null until it
 * is set. Every nested class is static and Serializable, so a whole instance can go through Java
 * serialization as long as the list objects it holds are serializable too.
 */
package com.lanravio.service.tiktok;

import java.io.Serializable;
import java.util.List;

/**
 * Built through the implicit no-argument constructor, so until setters run statusCode is 0 and
 * both branches are null.
 */
public class TikTokUserInfoNew implements Serializable {

    /**
     * Stored exactly as given and never interpreted here; since 0 is also the default, an unset
     * code cannot be told apart from a real 0.
     */
    private int statusCode;
    /**
     * Flat profile branch; independent of userInfo, and nothing copies values between them.
     */
    private UserData userData;
    /**
     * Nested profile branch; may be set, left null, or disagree with userData, as no code here
     * compares them.
     */
    private UserInfo userInfo;

    public int getStatusCode() {
        return statusCode;
    }


    public UserData getUserData() {
        return userData;
    }


    public UserInfo getUserInfo() {
        return userInfo;
    }


    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Flat profile variant; being static, it can be created without an enclosing
     * TikTokUserInfoNew, and its ints default to 0, booleans to false, strings and lists to null.
     */
    public static class UserData implements Serializable {

        private boolean ftc;
        /**
         * Unlike the int heart and heartCount in UserInfo.Status, this heart is a String, so any
         * numeric use needs parsing by the caller.
         */
        private String heart;
        private String nickName;
        private boolean openFavorite;
        private int relation;
        private String secUid;
        private String signature;
        private String uniqueId;
        private String userId;
        private boolean verified;
        /**
         * These counts are Java int, so values above 2,147,483,647 cannot be held; the same limit
         * applies to every count in Status.
         */
        private int video;
        private int digg;
        private int following;
        private int fans;

        /**
         * The getters return this same list object and the setters store the caller's list without
         * copying, so a change made through either side is seen by both.
         */
        private List<String> covers;
        private List<String> coversMedium;
        /**
         * The boolean field named isSecret yields the accessors isIsSecret/setIsSecret, so under
         * JavaBeans naming the property is isSecret, while User's equivalent is the property
         * secret via isSecret/setSecret.
         */
        private boolean isSecret;


        public int getDigg() {
            return digg;
        }

        public void setDigg(int digg) {
            this.digg = digg;
        }

        public int getFollowing() {
            return following;
        }

        public void setFollowing(int following) {
            this.following = following;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public List<String> getCovers() {
            return covers;
        }

        public void setCovers(List<String> covers) {
            this.covers = covers;
        }

        public List<String> getCoversMedium() {
            return coversMedium;
        }

        public void setCoversMedium(List<String> coversMedium) {
            this.coversMedium = coversMedium;
        }

        public boolean isIsSecret() {
            return isSecret;
        }

        public void setIsSecret(boolean isSecret) {
            this.isSecret = isSecret;
        }

        public boolean isFtc() {
            return ftc;
        }

        public void setFtc(boolean ftc) {
            this.ftc = ftc;
        }

        public String getHeart() {
            return heart;
        }

        public void setHeart(String heart) {
            this.heart = heart;
        }

        /**
         * Capitalised as getNickName here but getNickname in User, so JavaBeans-style property
         * names differ between the two shapes (nickName versus nickname).
         */
        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public boolean isOpenFavorite() {
            return openFavorite;
        }

        public void setOpenFavorite(boolean openFavorite) {
            this.openFavorite = openFavorite;
        }

        /**
         * Raw int with no constants or range checks here; 0 is both the default and a possible
         * stored value.
         */
        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public String getSecUid() {
            return secUid;
        }

        public void setSecUid(String secUid) {
            this.secUid = secUid;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public boolean isVerified() {
            return verified;
        }

        public void setVerified(boolean verified) {
            this.verified = verified;
        }

        public int getVideo() {
            return video;
        }

        public void setVideo(int video) {
            this.video = video;
        }
    }

    /**
     * Nested profile variant that separates counts (the stats field, typed Status) from identity
     * (the user field, typed User); both start null.
     */
    public static class UserInfo implements Serializable {

        private Status stats;
        private User user;


        public Status getStats() {
            return stats;
        }


        public User getUser() {
            return user;
        }


        public void setStats(Status stats) {
            this.stats = stats;
        }

        public void setUser(User user) {
            this.user = user;
        }

        /**
         * Count block for UserInfo; all six values are int and are stored independently, so heart
         * and heartCount are not kept equal by anything here.
         */
        public static class Status implements Serializable {

            private int diggCount;
            private int followerCount;
            private int followingCount;
            private int heart;
            private int heartCount;
            private int videoCount;


            public int getDiggCount() {
                return diggCount;
            }


            public int getFollowerCount() {
                return followerCount;
            }


            public int getFollowingCount() {
                return followingCount;
            }


            public int getHeart() {
                return heart;
            }


            public int getHeartCount() {
                return heartCount;
            }


            public int getVideoCount() {
                return videoCount;
            }


            public void setDiggCount(int diggCount) {
                this.diggCount = diggCount;
            }

            public void setFollowerCount(int followerCount) {
                this.followerCount = followerCount;
            }

            public void setFollowingCount(int followingCount) {
                this.followingCount = followingCount;
            }

            public void setHeart(int heart) {
                this.heart = heart;
            }

            public void setHeartCount(int heartCount) {
                this.heartCount = heartCount;
            }

            public void setVideoCount(int videoCount) {
                this.videoCount = videoCount;
            }
        }

        /**
         * Identity block for UserInfo; holds three avatar strings plus the same kinds of id, name,
         * flag and relation fields as UserData, but as separate fields with no link between the
         * two classes.
         */
        public static class User implements Serializable {

            private String avatarLarger;
            private String avatarMedium;
            private String avatarThumb;
            /**
             * Named id here but userId in UserData, so code moving identity between the shapes
             * must map the differing names by hand.
             */
            private String id;
            private String nickname;
            private boolean openFavorite;
            /**
             * Exposed as isSecret()/setSecret, unlike UserData, where the equivalent flag uses
             * isIsSecret()/setIsSecret.
             */
            private boolean secret;
            private int relation;
            private String secUid;
            private String signature;
            private String uniqueId;
            private boolean verified;


            public String getAvatarLarger() {
                return avatarLarger;
            }


            public String getAvatarMedium() {
                return avatarMedium;
            }


            public String getAvatarThumb() {
                return avatarThumb;
            }


            public String getId() {
                return id;
            }


            public String getNickname() {
                return nickname;
            }


            public boolean isOpenFavorite() {
                return openFavorite;
            }


            public boolean isSecret() {
                return secret;
            }

            public int getRelation() {
                return relation;
            }


            public String getSecUid() {
                return secUid;
            }


            public String getSignature() {
                return signature;
            }


            public String getUniqueId() {
                return uniqueId;
            }


            public boolean isVerified() {
                return verified;
            }


            public void setAvatarLarger(String avatarLarger) {
                this.avatarLarger = avatarLarger;
            }

            public void setAvatarMedium(String avatarMedium) {
                this.avatarMedium = avatarMedium;
            }

            public void setAvatarThumb(String avatarThumb) {
                this.avatarThumb = avatarThumb;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setOpenFavorite(boolean openFavorite) {
                this.openFavorite = openFavorite;
            }

            public void setRelation(int relation) {
                this.relation = relation;
            }

            public void setSecUid(String secUid) {
                this.secUid = secUid;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public void setUniqueId(String uniqueId) {
                this.uniqueId = uniqueId;
            }

            public void setVerified(boolean verified) {
                this.verified = verified;
            }

            public void setSecret(boolean secret) {
                this.secret = secret;
            }
        }
    }
}
