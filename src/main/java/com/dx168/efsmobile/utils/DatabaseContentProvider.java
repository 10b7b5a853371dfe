/*
 * Supplies ActiveAndroid's ContentProvider base class with the database configuration: the ten
 * model classes it registers as tables, and UtilDateSerializer for java.util.Date fields.
 */
package com.dx168.efsmobile.utils;

import com.activeandroid.Configuration;
import com.activeandroid.content.ContentProvider;
import com.activeandroid.serializer.UtilDateSerializer;
import com.nortevio.chart.db.model.KlineData;
import com.nortevio.chart.db.model.KlineInfo;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.data.customequote.QuoteTag;
import com.nortevio.data.customequote.SearchHistoryBean;
import com.nortevio.data.customequote.StockAiInfo;
import com.nortevio.data.customequote.TeacherNewOptional;
import com.nortevio.data.customequote.TeacherOldOptional;
import com.nortevio.data.information.TrackedHot;
import com.nortevio.data.quote.StockLastCommentModel;

/**
 * Provider
 */
public class DatabaseContentProvider extends ContentProvider {
    @Override
    protected Configuration getConfiguration() {

        // A model class left out of addModelClasses is not registered by this configuration.
        // UtilDateSerializer stores Date fields as their millisecond value.
        return new Configuration.Builder(getContext())
                .addModelClasses(QuoteTag.class, CustomeQuote.class, SearchHistoryBean.class, KlineInfo.class, KlineData.class,
                        TeacherNewOptional.class, TeacherOldOptional.class, StockAiInfo.class, TrackedHot.class, StockLastCommentModel.class)
                .addTypeSerializers(UtilDateSerializer.class).create();
    }
}
