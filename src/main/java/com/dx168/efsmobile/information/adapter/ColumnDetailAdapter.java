/*
 * Reuses the common information list adapter and adds only a constructor.
 */
package com.dx168.efsmobile.information.adapter;

import android.content.Context;

public class ColumnDetailAdapter extends ItemInformationCommonAdapter{

    public ColumnDetailAdapter(Context context) {
        super(context);
    }

}
