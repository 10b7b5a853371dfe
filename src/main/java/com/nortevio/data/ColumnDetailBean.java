/*
 * The article list starts empty rather than null, so it can be iterated without a null check
 * unless something replaces it with null.
 */
package com.nortevio.data;

import com.nortevio.data.information.InformationCommonBean;

import java.util.ArrayList;
import java.util.List;

public class ColumnDetailBean {
    public List<InformationCommonBean> articleList = new ArrayList<>();
}
