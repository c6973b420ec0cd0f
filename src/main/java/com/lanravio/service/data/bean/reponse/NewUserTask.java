/*
 * Holds a task record: a title, a time, a reward and two int counts, exposed both as public fields
 * and through accessors.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class NewUserTask implements Serializable {
    private static final long serialVersionUID = 4113841774122246952L;

    public String title;
    public int time;
    public int reward;
    public int follow;
    public int like;

    public int getLike() {
        return like;
    }

    public int getReward() {
        return reward;
    }

    /**
     * The share accessors read and write the follow field, so getShare returns whatever setShare
     * or a direct write to follow stored last; no accessor uses the name follow.
     */
    public int getShare() {
        return follow;
    }

    public int getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setShare(int share) {
        this.follow = share;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
