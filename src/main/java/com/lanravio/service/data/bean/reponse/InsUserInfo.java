/*
 * Holds a status string and a nested User record of profile data: strings, long counts, boolean
 * flags, two small count wrappers and a nested picture record. Every field is private with a
 * matching getter and setter, so the class has no behaviour of its own. The outer class and each
 * nested type implement Serializable, so a whole InsUserInfo can go through Java serialization as
 * one object graph. Nothing here validates values or keeps related fields in agreement; a field
 * that is never set keeps its Java default of null, 0 or false.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class InsUserInfo implements Serializable {

    /**
     * Pinned so Java serialization keeps accepting stored instances after compatible edits;
     * changing it makes earlier serialized InsUserInfo objects fail to deserialize.
     */
    private static final long serialVersionUID = 5646738029545958526L;

    /**
     * Stored exactly as given; no set of allowed values is checked here.
     */
    private String status;

    /**
     * Stays null until setUser is called, so getUser callers must null-check before reading any
     * profile field.
     */
    private User user;

    public String getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Nested as a static class, so it needs no enclosing InsUserInfo instance. It declares no
     * serialVersionUID, so Java derives one from the class structure, and adding or removing a
     * field changes that value.
     */
    public static class User implements Serializable {
        /**
         * Kept as a raw long code; nothing here maps it to named kinds, so compare it only against
         * values the caller defines.
         */
        private long account_type;

        private boolean auto_expand_chaining;

        private String biography;

        private boolean can_be_reported_as_fraud;

        /**
         * Carries its own count next to following_count below; no code ties the two together, so
         * pick one source and read it consistently.
         */
        private EdgeFollow edge_follow;

        /**
         * Same arrangement as edge_follow, paired with follower_count; a set value in one does not
         * show up in the other.
         */
        private EdgeFollowedBy edge_followed_by;

        private String external_url;

        /**
         * A count that is never set reads as 0, which cannot be told apart from a real zero.
         */
        private long follower_count;

        private long following_count;

        private long following_tag_count;

        private String full_name;

        private boolean has_anonymous_profile_picture;

        private boolean has_highlight_reels;

        private boolean has_unseen_besties_media;

        /**
         * Holds its own url, width and height apart from the profile_pic_url_hd string; setting
         * one does not update the other.
         */
        private HdProfilePicUrlInfo hd_profile_pic_url_info;

        private boolean highlight_reshare_disabled;

        /**
         * id and pk are separate long fields; neither setter touches the other, so they can
         * disagree.
         */
        private long id;

        private boolean include_direct_blacklist_status;

        private boolean is_bestie;

        private boolean is_business;

        /**
         * Typed as Object, so it holds whatever value was assigned, of any type or null; callers
         * must check the runtime type before casting. For Java serialization the stored value must
         * itself be Serializable.
         */
        private Object is_call_to_action_enabled;

        private boolean is_favorite;

        private boolean is_interest_account;

        private boolean is_potential_business;

        private boolean is_private;

        private boolean is_verified;

        private long media_count;

        private long mutual_followers_count;

        private long pk;

        private String profile_pic_url;

        private String profile_pic_url_hd;

        private boolean show_account_transparency_details;

        private long total_ar_effects;

        private long total_igtv_videos;

        private String username;

        private long usertags_count;

        /**
         * Accessors keep the underscore field names, so under JavaBeans rules this pair forms the
         * property account_type; renaming a field without its accessors splits the property.
         */
        public long getAccount_type() {
            return account_type;
        }

        public String getBiography() {
            return biography;
        }

        public EdgeFollow getEdge_follow() {
            return edge_follow;
        }

        public EdgeFollowedBy getEdge_followed_by() {
            return edge_followed_by;
        }

        public String getExternal_url() {
            return external_url;
        }

        public long getFollower_count() {
            return follower_count;
        }

        public long getFollowing_count() {
            return following_count;
        }

        public long getFollowing_tag_count() {
            return following_tag_count;
        }

        public String getFull_name() {
            return full_name;
        }

        public HdProfilePicUrlInfo getHd_profile_pic_url_info() {
            return hd_profile_pic_url_info;
        }

        public long getId() {
            return id;
        }

        public Object getIs_call_to_action_enabled() {
            return is_call_to_action_enabled;
        }

        public long getMedia_count() {
            return media_count;
        }

        public long getMutual_followers_count() {
            return mutual_followers_count;
        }

        public long getPk() {
            return pk;
        }

        public String getProfile_pic_url() {
            return profile_pic_url;
        }

        public String getProfile_pic_url_hd() {
            return profile_pic_url_hd;
        }

        public long getTotal_ar_effects() {
            return total_ar_effects;
        }

        public long getTotal_igtv_videos() {
            return total_igtv_videos;
        }

        public String getUsername() {
            return username;
        }

        public long getUsertags_count() {
            return usertags_count;
        }

        /**
         * Boolean getters use the is prefix, so a field that already starts with is_ gets a
         * doubled name: is_private is read through isIs_private.
         */
        public boolean isAuto_expand_chaining() {
            return auto_expand_chaining;
        }

        public boolean isCan_be_reported_as_fraud() {
            return can_be_reported_as_fraud;
        }

        public boolean isHas_anonymous_profile_picture() {
            return has_anonymous_profile_picture;
        }

        public boolean isHas_highlight_reels() {
            return has_highlight_reels;
        }

        public boolean isHas_unseen_besties_media() {
            return has_unseen_besties_media;
        }

        public boolean isHighlight_reshare_disabled() {
            return highlight_reshare_disabled;
        }

        public boolean isInclude_direct_blacklist_status() {
            return include_direct_blacklist_status;
        }

        public boolean isIs_bestie() {
            return is_bestie;
        }

        public boolean isIs_business() {
            return is_business;
        }

        public boolean isIs_favorite() {
            return is_favorite;
        }

        public boolean isIs_interest_account() {
            return is_interest_account;
        }

        public boolean isIs_potential_business() {
            return is_potential_business;
        }

        public boolean isIs_private() {
            return is_private;
        }

        public boolean isIs_verified() {
            return is_verified;
        }

        public boolean isShow_account_transparency_details() {
            return show_account_transparency_details;
        }

        public void setAccount_type(long account_type) {
            this.account_type = account_type;
        }

        public void setAuto_expand_chaining(boolean auto_expand_chaining) {
            this.auto_expand_chaining = auto_expand_chaining;
        }

        public void setBiography(String biography) {
            this.biography = biography;
        }

        public void setCan_be_reported_as_fraud(boolean can_be_reported_as_fraud) {
            this.can_be_reported_as_fraud = can_be_reported_as_fraud;
        }

        public void setEdge_follow(EdgeFollow edge_follow) {
            this.edge_follow = edge_follow;
        }

        public void setEdge_followed_by(EdgeFollowedBy edge_followed_by) {
            this.edge_followed_by = edge_followed_by;
        }

        public void setExternal_url(String external_url) {
            this.external_url = external_url;
        }

        public void setFollower_count(long follower_count) {
            this.follower_count = follower_count;
        }

        public void setFollowing_count(long following_count) {
            this.following_count = following_count;
        }

        public void setFollowing_tag_count(long following_tag_count) {
            this.following_tag_count = following_tag_count;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public void setHas_anonymous_profile_picture(boolean has_anonymous_profile_picture) {
            this.has_anonymous_profile_picture = has_anonymous_profile_picture;
        }

        public void setHas_highlight_reels(boolean has_highlight_reels) {
            this.has_highlight_reels = has_highlight_reels;
        }

        public void setHas_unseen_besties_media(boolean has_unseen_besties_media) {
            this.has_unseen_besties_media = has_unseen_besties_media;
        }

        public void setHd_profile_pic_url_info(HdProfilePicUrlInfo hd_profile_pic_url_info) {
            this.hd_profile_pic_url_info = hd_profile_pic_url_info;
        }

        public void setHighlight_reshare_disabled(boolean highlight_reshare_disabled) {
            this.highlight_reshare_disabled = highlight_reshare_disabled;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setInclude_direct_blacklist_status(boolean include_direct_blacklist_status) {
            this.include_direct_blacklist_status = include_direct_blacklist_status;
        }

        public void setIs_bestie(boolean is_bestie) {
            this.is_bestie = is_bestie;
        }

        public void setIs_business(boolean is_business) {
            this.is_business = is_business;
        }

        public void setIs_call_to_action_enabled(Object is_call_to_action_enabled) {
            this.is_call_to_action_enabled = is_call_to_action_enabled;
        }

        public void setIs_favorite(boolean is_favorite) {
            this.is_favorite = is_favorite;
        }

        public void setIs_interest_account(boolean is_interest_account) {
            this.is_interest_account = is_interest_account;
        }

        public void setIs_potential_business(boolean is_potential_business) {
            this.is_potential_business = is_potential_business;
        }

        public void setIs_private(boolean is_private) {
            this.is_private = is_private;
        }

        public void setIs_verified(boolean is_verified) {
            this.is_verified = is_verified;
        }

        public void setMedia_count(long media_count) {
            this.media_count = media_count;
        }

        public void setMutual_followers_count(long mutual_followers_count) {
            this.mutual_followers_count = mutual_followers_count;
        }

        public void setPk(long pk) {
            this.pk = pk;
        }

        public void setProfile_pic_url(String profile_pic_url) {
            this.profile_pic_url = profile_pic_url;
        }

        public void setProfile_pic_url_hd(String profile_pic_url_hd) {
            this.profile_pic_url_hd = profile_pic_url_hd;
        }

        public void setShow_account_transparency_details(boolean show_account_transparency_details) {
            this.show_account_transparency_details = show_account_transparency_details;
        }

        public void setTotal_ar_effects(long total_ar_effects) {
            this.total_ar_effects = total_ar_effects;
        }

        public void setTotal_igtv_videos(long total_igtv_videos) {
            this.total_igtv_videos = total_igtv_videos;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setUsertags_count(long usertags_count) {
            this.usertags_count = usertags_count;
        }

        /**
         * Width and height are longs with no range check, so 0 or a negative size is stored as
         * given, and url may be null.
         */
        public static class HdProfilePicUrlInfo implements Serializable {
            private long height;

            private String url;

            private long width;

            public long getHeight() {
                return height;
            }

            public String getUrl() {
                return url;
            }

            public long getWidth() {
                return width;
            }

            public void setHeight(long height) {
                this.height = height;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWidth(long width) {
                this.width = width;
            }
        }

        /**
         * Exposes count only as a public field with no getter or setter, so tools that look for
         * JavaBeans accessors see no property here, while direct field access works.
         */
        public static class EdgeFollow implements Serializable {
            public long count;
        }

        /**
         * Same shape as EdgeFollow but a separate type, so one cannot be assigned where the other
         * is expected.
         */
        public static class EdgeFollowedBy implements Serializable {
            public long count;
        }
    }
}
