/*
 * Wraps a response with an integer code, a string timestamp and a version around a Data payload.
 * Data in turn holds a deadline, the user, entries for this week and last week, and a ranking
 * list. Every member is a private field behind a plain getter and setter with no validation, so
 * null or missing values pass straight through to callers. Getters hand back the stored objects
 * and lists themselves, so changes made through a returned list are seen by every other holder of
 * this object.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;
import java.util.List;

public class Contributor implements Serializable {

    /**
     * Only the outer class fixes its serialVersionUID; the nested classes get one computed from
     * their structure, so changing their fields breaks reading older serialized data.
     */
    private static final long serialVersionUID = -6882801704953000929L;
    private int code;
    private Data data;
    /**
     * The now value is kept as raw text; nothing here parses it or checks its format.
     */
    private String now;
    private String version;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getNow() {
        return now;
    }

    public String getVersion() {
        return version;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Serializing a Data also serializes its User, so a non-null user must be of a serializable
     * type or writing fails with NotSerializableException.
     */
    public static class Data implements Serializable {

        /**
         * The deadline is a plain long with no unit conversion here; it is 0 until set.
         */
        private long deadline;
        private LastWeek lastWeek;
        private User user;
        private ThisWeek thisWeek;
        /**
         * The ranking list is stored by reference, and an unset list stays null rather than empty,
         * so callers that iterate it must check for null.
         */
        private List<Ranking> ranking;

        public long getDeadline() {
            return deadline;
        }

        public LastWeek getLastWeek() {
            return lastWeek;
        }

        public List<Ranking> getRanking() {
            return ranking;
        }

        public ThisWeek getThisWeek() {
            return thisWeek;
        }

        public User getUser() {
            return user;
        }

        public void setDeadline(long deadline) {
            this.deadline = deadline;
        }

        public void setLastWeek(LastWeek lastWeek) {
            this.lastWeek = lastWeek;
        }

        /**
         * Keeps the caller's list itself, not a copy, so later edits to that list show up here.
         */
        public void setRanking(List<Ranking> ranking) {
            this.ranking = ranking;
        }

        public void setThisWeek(ThisWeek thisWeek) {
            this.thisWeek = thisWeek;
        }

        public void setUser(User user) {
            this.user = user;
        }

        /**
         * LastWeek, ThisWeek and Ranking declare the same six fields with the same accessors but
         * share no supertype, so code that handles all three must repeat itself or copy fields
         * between them.
         */
        public static class LastWeek implements Serializable {

            private String profile_pic_url;
            private String username;
            /**
             * Counts default to 0 when unset, so a zero cannot be told apart from a missing value.
             */
            private int likeCount;
            private int no;
            private int followCount;
            /**
             * The withdraw value is a String, not a number, so arithmetic on it needs parsing by
             * the caller.
             */
            private String withdraw;

            public String getProfile_pic_url() {
                return profile_pic_url;
            }

            public String getUsername() {
                return username;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public int getNo() {
                return no;
            }

            public int getFollowCount() {
                return followCount;
            }

            public String getWithdraw() {
                return withdraw;
            }

            public void setProfile_pic_url(String profile_pic_url) {
                this.profile_pic_url = profile_pic_url;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setNo(int no) {
                this.no = no;
            }

            public void setFollowCount(int followCount) {
                this.followCount = followCount;
            }

            public void setWithdraw(String withdraw) {
                this.withdraw = withdraw;
            }
        }

        /**
         * Has the same shape as LastWeek; a change to one of the three entry types is not carried
         * over to the others.
         */
        public static class ThisWeek implements Serializable {

            private String profile_pic_url;
            private String username;
            private int likeCount;
            private int no;
            private int followCount;
            private String withdraw;

            public String getProfile_pic_url() {
                return profile_pic_url;
            }

            public String getUsername() {
                return username;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public int getNo() {
                return no;
            }

            public int getFollowCount() {
                return followCount;
            }

            public String getWithdraw() {
                return withdraw;
            }

            public void setProfile_pic_url(String profile_pic_url) {
                this.profile_pic_url = profile_pic_url;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setNo(int no) {
                this.no = no;
            }

            public void setFollowCount(int followCount) {
                this.followCount = followCount;
            }

            public void setWithdraw(String withdraw) {
                this.withdraw = withdraw;
            }
        }

        /**
         * One row of the ranking list, shaped like LastWeek and ThisWeek.
         */
        public static class Ranking implements Serializable {

            private String profile_pic_url;
            private String username;
            private int likeCount;
            /**
             * The no value is stored as given; nothing here checks it against the entry's position
             * in the ranking list.
             */
            private int no;
            private int followCount;
            private String withdraw;

            public String getProfile_pic_url() {
                return profile_pic_url;
            }

            public String getUsername() {
                return username;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public int getNo() {
                return no;
            }

            public int getFollowCount() {
                return followCount;
            }

            public String getWithdraw() {
                return withdraw;
            }

            public void setProfile_pic_url(String profile_pic_url) {
                this.profile_pic_url = profile_pic_url;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setNo(int no) {
                this.no = no;
            }

            public void setFollowCount(int followCount) {
                this.followCount = followCount;
            }

            public void setWithdraw(String withdraw) {
                this.withdraw = withdraw;
            }
        }
    }
}
