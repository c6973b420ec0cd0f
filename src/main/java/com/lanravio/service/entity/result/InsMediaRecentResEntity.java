package com.lanravio.service.entity.result;

import java.util.List;

/**
 * Answer of Instagram's users/self/media/recent: the media of one page and the next page's cursor.
 */
public class InsMediaRecentResEntity {
    private List<Data> data;
    private Pagination pagination;

    public List<Data> getData() {
        return data;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public static class Pagination {
        private String next_url;
        private String next_max_id;

        public String getNext_url() {
            return next_url;
        }

        public String getNext_max_id() {
            return next_max_id;
        }
    }

    public static class Data {
        private Caption caption;
        private String created_time;
        private String link;
        private Images images;
        private User user;

        public Caption getCaption() {
            return caption;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getLink() {
            return link;
        }

        public Images getImages() {
            return images;
        }

        public User getUser() {
            return user;
        }
    }

    public static class Caption {
        private String text;

        public String getText() {
            return text;
        }
    }

    public static class Images {
        private Image standard_resolution;

        public Image getStandard_resolution() {
            return standard_resolution;
        }
    }

    public static class Image {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class User {
        private String username;
        private String id;

        public String getUsername() {
            return username;
        }

        public String getId() {
            return id;
        }
    }
}
