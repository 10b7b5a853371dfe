/*
 * ActiveAndroid model that stores one tracked topic id per row.
 */
package com.nortevio.data.information;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * desc   : 热门话题跟踪bean
 */
@Table(name = "tracked_info")
public class TrackedHot extends Model {

    @Column(name = "topic_id")
    public int id;

    public TrackedHot(){
    }

    /**
     * Sets only the id; nothing is stored until the model is saved.
     */
    public TrackedHot(int id){
        this.id = id;
    }
}
