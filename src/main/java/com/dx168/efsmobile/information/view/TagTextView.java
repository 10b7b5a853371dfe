/*
 * Draws text that starts with inline tag chips and can end with an end tag, fitted into a line
 * limit. Without an end tag, the public setTag builds the tag-prefixed text and sets it at once.
 * With an end tag, it stores the prefix and parameters in fields and invalidates. The next onDraw,
 * once a Layout exists, reads the line breaks, cuts the last allowed line with dots or wraps as
 * needed, and appends the end tag. It then sets the final text and clears the fields, so later
 * draws do nothing. RoundBackgroundSpan paints each tag as a rounded coloured box or a bitmap.
 */
package com.dx168.efsmobile.information.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Description: 自定义标签文本框
 */
public class TagTextView extends AppCompatTextView {
    /**
     * Pending state for the deferred end-tag pass; a non-null content means a pass is due.
     */
    private String content;
    /**
     * Number of tag characters at the start of ssb; positions below it belong to tags, not
     * content.
     */
    private int limit;
    private int maxLine;
    private TagBuild endTag;
    private boolean endTagForceNewline;
    private View.OnClickListener listener;
    private List<SpanBuild> otherSpans;
    /**
     * Tag-prefixed builder to which the deferred pass appends content and the end tag before
     * setting it as the text.
     */
    private SpannableStringBuilder ssb;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs the deferred pass after the normal draw. It does nothing unless a pass is pending,
        // and the text it sets causes another draw.
        setTag();
    }


    public void setTag(@Nullable String content,
                       int maxLine,
                       @Nullable List<TagBuild> tags,
                       @Nullable TagBuild endTag,
                       boolean endTagForceNewline,
                       @Nullable View.OnClickListener clickListener) {
        setTag(content, maxLine, tags, endTag, endTagForceNewline, clickListener, null);
    }

    /**
     * Empty content returns without changing the current text. otherSpans use indices into the
     * final text, tags included; for example, after a two-character tag the first content
     * character is (2, 3).
     */
    public void setTag(@Nullable String content,
                       int maxLine,
                       @Nullable List<TagBuild> tags,
                       @Nullable TagBuild endTag,
                       boolean endTagForceNewline,
                       @Nullable View.OnClickListener clickListener, @Nullable List<SpanBuild> otherSpans) {
        if (dotHandle(content, tags, endTag, maxLine, otherSpans)) return;
        int limit = 0;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (tags != null && !tags.isEmpty()) {
            for (TagBuild tag : tags) {
                // Each tag gets its own span over its range; for example, tags "AB" and "CDE"
                // produce spans [0,2) and [2,5) and a limit of 5.
                builder.append(tag.tag).setSpan(new RoundBackgroundSpan(getContext(), tag.bgColor, tag.bgDrawable, tag.textColor), limit, limit + tag.tag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                limit += tag.tag.length();
            }
        }
        if (endTag != null) {
            // the end tag is laid out on the next draw, once the text layout is known
            initParm(content, maxLine, endTag, endTagForceNewline, clickListener, otherSpans, builder, limit);
            invalidate();
            return;
        }

        // With no end tag, the line limit is applied directly and nothing needs measuring.
        setMaxLines(maxLine);
        builder.append(content);
        setSpan(builder, otherSpans);
        setText(builder);
    }

    private void initParm(@Nullable String content,
                          int maxLine,
                          TagBuild endTag,
                          boolean endTagForceNewline,
                          View.OnClickListener clickListener,
                          List<SpanBuild> otherSpans,
                          SpannableStringBuilder builder,
                          int limit) {
        this.content = content;
        this.maxLine = maxLine;
        this.endTag = endTag;
        this.endTagForceNewline = endTagForceNewline;
        this.listener = clickListener;
        this.otherSpans = otherSpans;
        this.ssb = builder;
        this.limit = limit;
    }

    private void setTag() {
        if (content == null) {
            return;
        }
        setMaxLines(maxLine);
        // Lays out the tags plus the raw content under the line limit so that the layout's line
        // breaks can be read.
        setText(ssb);
        append(content);
        Layout layout = getLayout();
        // With no layout yet (the view is not measured), the stored state is kept, so a later draw
        // retries.
        if (layout == null) {
            setMaxLines(maxLine);
            return;
        }
        setMaxLines(Integer.MAX_VALUE);
        int lineCount = layout.getLineCount();
        RoundBackgroundSpan endTagSpan = new RoundBackgroundSpan(getContext(), endTag.bgColor, endTag.bgDrawable, endTag.textColor);
        // Fewer lines than the limit leaves room: the full content is kept and the end tag follows
        // it, on its own line only when forced.
        if (lineCount < maxLine) {
            setMaxLines(maxLine);
            ssb.append(content);
            if (endTagForceNewline) ssb.append("\n");
            ssb.append(endTag.tag);
        } else {
            int startFirstLine = layout.getLineStart(0);
            // With maxLine of 1 there is no line before the last, so the prefix holds only the tags.
            int endLineInx = Math.max(layout.getLineEnd(maxLine - 2), limit);
            // Holds everything before the last allowed line, tags included. The tag part is
            // skipped when appending, because ssb already holds it.
            String abbreviationContent = getText().subSequence(startFirstLine, endLineInx).toString();
            // The last allowed line, without any tag characters.
            int startEndLine = Math.max(layout.getLineStart(maxLine - 1), limit);
            int endEndLine = layout.getLineEnd(maxLine - 1);
            String endLine = getText().subSequence(startEndLine, endEndLine).toString();
            // The first line's width is used as the width available on the last line. With a
            // single line, the x position of the first content character (the width the tags take)
            // is subtracted.
            float v = layout.getLineWidth(0);
            if (maxLine < 2) v -= layout.getPrimaryHorizontal(limit);
            float[] dotFloat = new float[1];
            getPaint().getTextWidths(".", dotFloat);
            // Overflow: room for three dots is reserved and the last line is cut. The end tag goes
            // on an extra line after the dots, hence maxLine + 1.
            if (lineCount > maxLine) {
                setMaxLines(maxLine + 1);
                v -= dotFloat[0] * 3;
                float sumFloat = 0;
                int index = 0;
                float[] endLineFloat = new float[endLine.length()];
                getPaint().getTextWidths(endLine, endLineFloat);
                // Counts characters until their summed width passes v, and index - 1 keeps the
                // ones before that. For example, with v = 100 and 30-pixel characters the sums are
                // 30, 60, 90, 120, so the loop stops at index 4 and three characters are kept.
                while (sumFloat <= v && index < endLineFloat.length) {
                    sumFloat += endLineFloat[index];
                    index++;
                }

                ssb.append(abbreviationContent, limit, abbreviationContent.length())
                        .append(endLine, 0, index - 1)
                        .append("...\n")
                        .append(endTag.tag);
            } else {
                // Exact fit: the whole last line is kept, and the end tag joins it when it fits.
                String endTagForceNewlineText = "";
                if (endTagForceNewline) {
                    endTagForceNewlineText = "\n";
                } else {
                    // The end tag's drawn width is reserved on the last line.
                    v -= endTagSpan.getSize(getPaint(), endTag.tag, 0, endTag.tag.length(), null);
                }
                int index = 0;
                float sumFloat = 0;
                float[] endLineFloat = new float[endLine.length()];
                getPaint().getTextWidths(endLine, endLineFloat);
                while (sumFloat <= v && index < endLineFloat.length) {
                    sumFloat += endLineFloat[index];
                    index++;
                }
                // If the last line's characters exceed the width left after reserving the tag, the
                // tag moves to an extra line.
                if (sumFloat > v) {
                    setMaxLines(maxLine + 1);
                    endTagForceNewlineText = "\n";
                } else setMaxLines(maxLine);

                ssb.append(abbreviationContent, limit, abbreviationContent.length())
                        .append(endLine)
                        .append(endTagForceNewlineText)
                        .append(endTag.tag);
            }
        }
        // Every branch appends the end tag last, so its span is placed by counting back from the
        // end of ssb.
        ssb.setSpan(endTagSpan, ssb.length() - endTag.tag.length(), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (listener != null) {
            final View.OnClickListener clickListener = listener;
            // LinkMovementMethod routes taps to the ClickableSpan. The listener is copied to a
            // local because the fields are cleared below, before any tap can happen.
            setMovementMethod(LinkMovementMethod.getInstance());
            ssb.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View widget) {
                    // Tracking hooks wrap the listener call on entry and exit.
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    NBSActionInstrumentation.onClickEventEnter(widget, this);
                    clickListener.onClick(widget);
                    NBSActionInstrumentation.onClickEventExit();
                }
            }, ssb.length() - endTag.tag.length(), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        setSpan(ssb, otherSpans);

        setText(ssb);
        // Clears the state so later draws return at once instead of redoing the pass on the text
        // just set.
        initParm(null, Integer.MAX_VALUE, null, false, null, null, null, 0);
    }

    private void setSpan(SpannableStringBuilder ssb, List<SpanBuild> otherSpans) {
        if (otherSpans != null && !otherSpans.isEmpty()) {
            for (SpanBuild spanBuild : otherSpans) {
                if (checkIndex(ssb, spanBuild))
                    ssb.setSpan(spanBuild.span, spanBuild.start, spanBuild.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

    }

    private boolean checkIndex(SpannableStringBuilder ssb, SpanBuild spanBuild) {
        // A span is applied only when 0 <= start < end < length. For example, in a 10-character
        // text (2, 9) is applied, but (2, 10), which covers the last character, is skipped.
        return -1 < spanBuild.start && spanBuild.start < spanBuild.end && spanBuild.end < ssb.length();
    }

    /**
     * Returns true when it has fully handled the call. Empty content leaves the view untouched.
     * With no tags and no end tag, the content is set directly with the line limit and the extra
     * spans.
     */
    private boolean dotHandle(String content, List<TagBuild> tags, TagBuild endTag, int maxLine, @Nullable List<SpanBuild> otherSpans) {
        if (TextUtils.isEmpty(content)) return true;
        if ((tags == null || tags.isEmpty()) && endTag == null) {
            setMaxLines(maxLine);
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            setSpan(builder, otherSpans);
            setText(builder);
            return true;
        }
        return false;
    }


    /**
     * Fluent settings for one tag. A bgDrawable of 0 means no bitmap; the text defaults to a
     * single space, and setTag(null) makes it empty.
     */
    public static class TagBuild {
        private int textColor;
        private int bgColor = 0;
        private int bgDrawable;
        private String tag = " ";

        public TagBuild setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public TagBuild setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public TagBuild setBgDrawable(int bgDrawable) {
            this.bgDrawable = bgDrawable;
            return this;
        }

        public TagBuild setTag(String tag) {
            if (tag == null) {
                this.tag = "";
                return this;
            }
            this.tag = tag;
            return this;
        }
    }

    public static class SpanBuild {
        private int start;
        private int end;
        private CharacterStyle span;

        public SpanBuild(int start, int end, CharacterStyle span) {
            this.start = start;
            this.end = end;
            this.span = span;
        }
    }


    /**
     * Replaces a tag's characters with a bitmap, or with a rounded rectangle in bgColor behind
     * text in textColor.
     */
    private static class RoundBackgroundSpan extends ReplacementSpan {
        private final DisplayMetrics metrics;
        private int bgColor;
        private int textColor;
        private Bitmap bitmap;
        /**
         * Measured in pixels, not scaled by density; added next to the bitmap's width.
         */
        private int iconPadding = 10;
        private int lineHeight;

        public RoundBackgroundSpan(Context context, int bgColor, int bgDrawable, int textColor) {
            super();
            this.bgColor = bgColor;
            this.textColor = textColor;
            this.metrics = context.getResources().getDisplayMetrics();
            // The resource must be a BitmapDrawable, or the cast fails.
            if (bgDrawable != 0)
                this.bitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, bgDrawable)).getBitmap();
        }

        private int getIconTagWidth() {
            if (bitmap == null) return 0;
            return bitmap.getWidth() + iconPadding;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (bitmap == null) {
                return ((int) paint.measureText(text, start, end));
            } else {
                if (fm != null) {
                    lineHeight = fm.bottom - fm.top;
                }
                return iconPadding + bitmap.getWidth();
            }
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // The shared paint's colour is saved here and restored at the end, so later text on
            // the line keeps its colour.
            int color = paint.getColor();
            float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics);
            if (bitmap == null) {
                paint.setColor(bgColor);
                // The box runs from 3dp below the line top to 1dp above its bottom, with a 4dp
                // corner radius.
                RectF rect = new RectF(x, top + 3 * dp, (int) paint.measureText(text, start, end) + x, bottom - dp);
                canvas.drawRoundRect(rect, 4 * dp, 4 * dp, paint);
                // tag text color
                paint.setColor(textColor);
            } else {
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // Places the bitmap vertically centred in the line height recorded by getSize.
                float top2 = y + (fontMetrics.descent - fontMetrics.ascent - lineHeight) / 2;
                float bottom2 = top2 + fontMetrics.ascent;
                // Away from the line start, the bitmap is shifted right by iconPadding to leave a
                // gap.
                canvas.drawBitmap(bitmap, x > 0 ? iconPadding + x : x, bottom2 + (lineHeight - bitmap.getHeight()) / 2.f, paint);
            }
            // drawing text
            if (start < end) {
                // Tag text is drawn over the box or bitmap; in the bitmap case it uses the paint's
                // current colour.
                canvas.drawText(text, start, end, x, y, paint);
            }
            paint.setColor(color);
        }
    }
}
