/*
 * Turns one page of recent Instagram media into a list of post entities marked with platform
 * "instagram". It works as an RxJava mapping function shared through a single static instance.
 */
package com.lanravio.service.net.converter;

import com.lanravio.service.entity.result.FbPostResEntity;
import com.lanravio.service.entity.result.InsMediaRecentResEntity;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class InsMediaToFbPostMapper implements Function<InsMediaRecentResEntity, List<FbPostResEntity>> {

    private static InsMediaToFbPostMapper INSTANCE = new InsMediaToFbPostMapper();

    private InsMediaToFbPostMapper() {
    }

    public static InsMediaToFbPostMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public List<FbPostResEntity> apply(InsMediaRecentResEntity insMediaRecentResEntity) {
        List<FbPostResEntity> instagramList = new ArrayList<>();
        // Each media item yields one entity, in order, so an empty data list gives an empty
        // result.
        for (InsMediaRecentResEntity.Data item : insMediaRecentResEntity.getData()) {
            // A missing caption becomes an empty string; the image is the standard-resolution URL.
            FbPostResEntity instagram = new FbPostResEntity(
                    item.getCaption() == null ? "" : item.getCaption().getText(),
                    item.getCreated_time(),
                    item.getLink(),
                    item.getImages().getStandard_resolution().getUrl(),
                    item.getUser().getUsername(),
                    item.getUser().getId(),
                    "instagram", "", "");
            // Page cursors are copied onto every entity, so a page of 3 items with next_max_id "X"
            // gives 3 entities each holding max_id "X". Null cursors are stored as empty strings,
            // and min_id is always empty.
            String next_url = insMediaRecentResEntity.getPagination().getNext_url() == null ? "" : insMediaRecentResEntity.getPagination().getNext_url();
            String max_id = insMediaRecentResEntity.getPagination().getNext_max_id() == null ? "" : insMediaRecentResEntity.getPagination().getNext_max_id();
            instagram.setNext_url(next_url);
            instagram.setMax_id(max_id);
            instagram.setMin_id("");
            instagramList.add(instagram);
        }

        return instagramList;
    }
}
