/*
 * Base provider whose hooks do nothing or return null; each subclass overrides only the
 * single-item or list methods it supports.
 */
package com.nortevio.chart.dataProvider;

import java.util.List;

public class ExtraDataProvider<T> {
    public T getData(){
        return null;
    }

    public void preAppend(List<T> infoDatas) {

    }

    public void clear() {

    }

    public void append(List<T> infoDatas) {

    }

    public void setDatas(List<T> datas){

    }

    public List<T> getDatas(){
        return null;
    }

    public void setData(T data){

    }
}
