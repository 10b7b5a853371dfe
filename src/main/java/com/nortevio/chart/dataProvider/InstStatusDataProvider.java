/*
 * Holds the latest single instrument-status value; setData overwrites it, getData returns it, and
 * the inherited list hooks stay no-ops.
 */
package com.nortevio.chart.dataProvider;

import com.alvelor.quote.Inststatus;

public class InstStatusDataProvider extends ExtraDataProvider<Inststatus.TypeInstStatus> {
    private Inststatus.TypeInstStatus typeInstStatus;

    @Override
    public Inststatus.TypeInstStatus getData(){
        return typeInstStatus;
    }

    @Override
    public void setData(Inststatus.TypeInstStatus data){
        typeInstStatus = data;
    }

}
