/*
 * Holds a ranking response: the code/now/version envelope around a Data that carries an int
 * deadline, one entry for this week, one for last week and a list of ranking entries. ThisWeek,
 * LastWeek and Ranking declare the same five fields and accessors but are unrelated classes. A
 * value of one type cannot be passed where another is expected, and a field added to one must be
 * added to the other two by hand. Nothing here sorts the ranking list or ties an entry's no to its
 * place in the list.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;
import java.util.List;

public class Popular implements Serializable {

    private static final long serialVersionUID = -5286757358769202228L;
    /**
     * An int that reads 0 when it was never set; its meaning is not interpreted here.
     */
    private int code;
    private String now;
    private String version;
    /**
     * Null until setData is called, so getData callers must null-check before going deeper.
     */
    private Data data;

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
     * Nested static and Serializable, so it serializes with the outer object; every field it holds
     * is either an int or a nested Serializable type.
     */
    public static class Data implements Serializable {

        /**
         * Kept as a bare int; this class fixes no unit for it, so read it as given.
         */
        private int deadline;
        private ThisWeek thisWeek;
        private LastWeek lastWeek;
        /**
         * setRanking stores the caller's list reference without copying it, so later changes to
         * that list show through getRanking. The field is null until set.
         */
        private List<Ranking> ranking;

        public int getDeadline() {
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

        public void setDeadline(int deadline) {
            this.deadline = deadline;
        }

        public void setLastWeek(LastWeek lastWeek) {
            this.lastWeek = lastWeek;
        }

        public void setRanking(List<Ranking> ranking) {
            this.ranking = ranking;
        }

        public void setThisWeek(ThisWeek thisWeek) {
            this.thisWeek = thisWeek;
        }

        /**
         * followCount and likeCount are ints, so a count above Integer.MAX_VALUE cannot be held.
         * username and profile_pic_url are null until set.
         */
        public static class ThisWeek implements Serializable {

            private int no;
            private String username;
            private String profile_pic_url;
            private int followCount;
            private int likeCount;

            public int getFollowCount() {
                return followCount;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public int getNo() {
                return no;
            }

            public String getProfile_pic_url() {
                return profile_pic_url;
            }

            public String getUsername() {
                return username;
            }

            public void setFollowCount(int followCount) {
                this.followCount = followCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setNo(int no) {
                this.no = no;
            }

            public void setProfile_pic_url(String profile_pic_url) {
                this.profile_pic_url = profile_pic_url;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

        /**
         * Field for field the same as ThisWeek, yet a different type, so converting between them
         * means copying each of the five fields.
         */
        public static class LastWeek implements Serializable {

            private int no;
            private String username;
            private String profile_pic_url;
            private int followCount;
            private int likeCount;

            public int getFollowCount() {
                return followCount;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public int getNo() {
                return no;
            }

            public String getProfile_pic_url() {
                return profile_pic_url;
            }

            public String getUsername() {
                return username;
            }

            public void setFollowCount(int followCount) {
                this.followCount = followCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setNo(int no) {
                this.no = no;
            }

            public void setProfile_pic_url(String profile_pic_url) {
                this.profile_pic_url = profile_pic_url;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

        /**
         * Each element of the ranking list uses this third copy of the entry shape; a change to
         * the fields must be repeated here, in ThisWeek and in LastWeek.
         */
        public static class Ranking implements Serializable {

            private int no;
            private String username;
            private String profile_pic_url;
            private int followCount;
            private int likeCount;

            public int getFollowCount() {
                return followCount;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public int getNo() {
                return no;
            }

            public String getProfile_pic_url() {
                return profile_pic_url;
            }

            public String getUsername() {
                return username;
            }

            public void setFollowCount(int followCount) {
                this.followCount = followCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setNo(int no) {
                this.no = no;
            }

            public void setProfile_pic_url(String profile_pic_url) {
                this.profile_pic_url = profile_pic_url;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
