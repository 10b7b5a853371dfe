/*
 * Shows a TextView's content behind styled leading tags, with an optional end tag placed after the
 * last line or on a new line so it stays visible. The public overloads reach the eight-argument
 * setTag, which lets dotHandle finish plain cases, builds the leading tags into a
 * SpannableStringBuilder, sets tags plus content once, and posts a Runnable that waits for a
 * Layout. The private setTag reads line breaks from that Layout, appends content, optional "..."
 * and newline, then the end tag, and sets the result. RoundBackgroundSpan draws each tag as
 * rounded-background text or a bitmap, and setSpan adds caller spans last.
 */
package com.dx168.efsmobile.information.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class TextTagManager {

    /**
     * Same as the full overload with no caller spans.
     */
    public static void setTag(@Nullable final TextView textView, @Nullable String content, final int maxLine,
                              @Nullable List<TagBuild> tags, @Nullable final TagBuild endTag, final boolean isEndTagAlwaysDisplayed,
                              @Nullable final View.OnClickListener listener) {
        setTag(textView, content, maxLine, tags, endTag, isEndTagAlwaysDisplayed, listener, null);
    }

    /**
     * A null view is ignored. When an end tag is given, the final text is set later on the UI
     * thread, after this method returns, by the Runnable posted below.
     */
    public static void setTag(@Nullable final TextView textView, @Nullable String content, final int maxLine,
                              @Nullable List<TagBuild> tags, @Nullable final TagBuild endTag, final boolean isEndTagAlwaysDisplayed,
                              @Nullable final View.OnClickListener listener, @Nullable List<SpanBuild> spans) {
        if (textView == null) return;
        // dotHandle ends the call for empty content, or for content with neither leading tags nor
        // end tag, which it sets as plain text.
        if (dotHandle(textView, content, tags, endTag, maxLine, spans)) return;

        //创建标签
        int tagLength = 0;
        final SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (tags != null && !tags.isEmpty()) {
            for (TagBuild tb : tags) {
                // Each tag's span covers the characters it just appended; tags "A" and "BC" give
                // spans 0..1 and 1..3.
                ssb.append(tb.tag).setSpan(new RoundBackgroundSpan(textView.getContext(), tb.bgColor, tb.bgDrawable, tb.textColor),
                        tagLength, tb.tag.length() + tagLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tagLength += tb.tag.length();
            }
        }
        // markLength is the number of leading tag characters the builder already holds.
        final int markLength = tagLength;
        // With no end tag nothing needs measuring, so the text is set at once under the limit.
        if (endTag == null) {
            textView.setMaxLines(maxLine);
            ssb.append(content);
            setSpan(ssb, spans);
            textView.setText(ssb);
            return;
        }

        //先填入标签和全部文字，待布局完成后测量各行的换行位置
        textView.setMaxLines(maxLine);
        // Setting tags and content under maxLine gives the view a Layout to measure.
        textView.setText(ssb);
        textView.append(content);
        // The Runnable compares by reference, so any newer setText on the view cancels the
        // rebuild.
        final CharSequence shownText = textView.getText();

        // Retries every 20 ms until the view has a Layout.
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skip once the view has been given other text.
                if (textView.getText() != shownText) {
                    return;
                }
                if (textView.getContext() instanceof Activity && ((Activity) textView.getContext()).isFinishing()) {
                    return;
                }
                Layout layout = textView.getLayout();
                if (layout == null) {
                    //还未测量出layout，应该延迟去测量一次
                    textView.postDelayed(this, 20);
                    return;
                }
                // Passes the builder that still holds only the tag prefix.
                setTag(ssb, textView, content, markLength, maxLine, endTag, isEndTagAlwaysDisplayed, listener, spans);
            }
        }, 20);
    }

    /**
     * Completes the tag-prefix builder from the measured Layout and makes it the view's text, with
     * the end tag styled, optionally clickable, and caller spans applied.
     */
    private static void setTag(final SpannableStringBuilder ssb, final TextView textView, String content,
                               final int markLength, final int maxLine, TagBuild endTag,
                               boolean isEndTagAlwaysDisplayed, View.OnClickListener listener, List<SpanBuild> spans) {
        final Layout layout = textView.getLayout();
        if (layout == null) {
            textView.setMaxLines(maxLine);
            return;
        }
        //去掉maxLine的限制
        textView.setMaxLines(Integer.MAX_VALUE);
        // The line count decides between three layouts: all content then the end tag, a cut last
        // line, or a full last line.
        int lineCount = layout.getLineCount();

        RoundBackgroundSpan rbs = new RoundBackgroundSpan(textView.getContext(), endTag.bgColor, endTag.bgDrawable, endTag.textColor);
        // Fewer lines than the limit: the whole content is appended, then a newline when the tag
        // is always displayed, then the end tag.
        if (lineCount < maxLine) {
            textView.setMaxLines(maxLine);
            ssb.append(content);
            if (isEndTagAlwaysDisplayed)
                ssb.append("\n");

            ssb.append(endTag.tag);
        } else {
            int startIndex = layout.getLineStart(0);
            int endIndex = Math.max(layout.getLineEnd(maxLine - 2), markLength);
            StringBuilder sb = new StringBuilder();
            sb.append(textView.getText(), startIndex, endIndex);
            // Tag characters that spill onto the last visible line are not copied into
            // lastLineStr.
            int lastStartIndex = Math.max(layout.getLineStart(maxLine - 1), markLength);
            int lastEndIndex = layout.getLineEnd(maxLine - 1);
            String lastLineStr = textView.getText().subSequence(lastStartIndex, lastEndIndex).toString();
            // The first line's width serves as the room available on the last line.
            float lineTotalWidth = layout.getLineWidth(0);
            int index = 0;
            float temLen = 0;
            // Overflow: the last line is cut and ends with "...\n", so the end tag sits on an
            // extra line allowed by maxLine + 1.
            if (lineCount > maxLine) {
                textView.setMaxLines(maxLine + 1);
                float[] strLen = new float[1];
                textView.getPaint().getTextWidths(".", strLen);
                // Room left after three "." widths for the ellipsis.
                float width = lineTotalWidth - (strLen[0] * 3);
                float[] len = new float[lastLineStr.length()];
                textView.getPaint().getTextWidths(lastLineStr, len);
                // Characters are counted while the total is within width, so index stops one past
                // the crossing character and index - 1 characters are kept; width 100 with 30 px
                // characters keeps 3.
                while (temLen <= width && index < len.length) {
                    temLen += len[index];
                    index++;
                }
                ssb.append(sb, markLength, sb.length()).append(lastLineStr, 0, index - 1).append("...\n");
                ssb.append(endTag.tag);

            } else {
                // The content fills exactly maxLine lines; strSeq stays empty unless the end tag
                // needs its own line.
                String strSeq = "";
                if (isEndTagAlwaysDisplayed) {
                    strSeq = "\n";
                } else {
                    // Icon mode reserves the icon width plus padding, matching getSize. A
                    // text-only end tag reserves its text width.
                    lineTotalWidth -= rbs.bitmap != null ? rbs.getIconTagWidth() : textView.getPaint().measureText(endTag.tag);
                }
                float[] len = new float[lastLineStr.length()];
                textView.getPaint().getTextWidths(lastLineStr, len);
                // Sums last-line character widths until the reduced room is passed or the line
                // ends.
                while (temLen <= lineTotalWidth && index < len.length) {
                    temLen += len[index];
                    index++;
                }

                // The tag is always displayed, or the last line plus the tag overflows, so the tag
                // moves to a new line and one extra line is allowed.
                if (isEndTagAlwaysDisplayed || temLen > lineTotalWidth) {
                    textView.setMaxLines(maxLine + 1);
                    strSeq = "\n";
                } else {
                    textView.setMaxLines(maxLine);
                }
                // The last line is kept whole, so only the end tag's position changes between the
                // two cases.
                ssb.append(sb, markLength, sb.length()).append(lastLineStr).append(strSeq);
                ssb.append(endTag.tag);
            }


        }

        // The end-tag span covers the last endTag.tag.length() characters of the builder.
        ssb.setSpan(rbs, ssb.length() - endTag.tag.length(),
                ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the ClickableSpan over the end tag receive touches.
        if (listener != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    listener.onClick(widget);
                }
            }, ssb.length() - endTag.tag.length(),
                    ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Caller spans are applied last, so their indices refer to the final text.
        setSpan(ssb, spans);
        textView.setText(ssb);
    }

    /**
     * A null or empty list does nothing; each range must pass checkIndex.
     */
    private static void setSpan(SpannableStringBuilder ssb, List<SpanBuild> spans) {
        if (spans != null && !spans.isEmpty()) {
            for (SpanBuild sb : spans) {
                if (checkIndex(ssb, sb)) { // check index
                    ssb.setSpan(sb.span, sb.start, sb.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    private static boolean checkIndex(SpannableStringBuilder ssb, SpanBuild sb) {
        // Only 0 <= start < end <= length is applied, and other ranges are skipped.
        return (-1 < sb.start && sb.start < sb.end && sb.end <= ssb.length());
    }

    /**
     * Returns true when it has handled the call; false leaves tags or an end tag to build.
     */
    private static boolean dotHandle(TextView textView, String content, List<TagBuild> tags, TagBuild endTag,
                                     int maxLine, @Nullable List<SpanBuild> spans) {
        if (TextUtils.isEmpty(content)) return true; //此处return true相当于不用再向下执行了

        if (tags == null || tags.isEmpty()) {
            if (endTag == null) {
                textView.setMaxLines(maxLine);
                SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                setSpan(ssb, spans);
                textView.setText(ssb);
                return true;
            }
        }
        return false;
    }

    /**
     * 带圆角背景的ReplacementSpan
     */
    private static class RoundBackgroundSpan extends ReplacementSpan {

        private int bgColor;
        private int textColor;
        private final DisplayMetrics metrics;
        /**
         * A non-null bitmap switches sizing and drawing to icon mode.
         */
        private Bitmap bitmap;
        private int iconPadding = 10;
        /**
         * Set by getSize from font metrics and read by draw to centre the bitmap.
         */
        private int lineHeight;

        /**
         * drawableRes 0 leaves the span in text mode; other resources are cast to BitmapDrawable.
         */
        public RoundBackgroundSpan(Context context, int bgColor, @DrawableRes int drawableRes, int textColor) {
            this.bgColor = bgColor;
            this.textColor = textColor;
            metrics = context.getResources().getDisplayMetrics();

            if (drawableRes != 0) {
                this.bitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, drawableRes)).getBitmap();
            }
        }

        /**
         * Icon mode reports bitmap width plus iconPadding, matching getSize; text mode reports 0.
         */
        private int getIconTagWidth() {
            if (bitmap == null) {
                return 0;
            }
            return bitmap.getWidth() + iconPadding;
        }

        /**
         * Text mode measures the covered text; icon mode returns bitmap width plus 10 and records
         * the line height when metrics are given.
         */
        @Override
        public int getSize(Paint paint, CharSequence text,
                           @IntRange(from = 0) int start, @IntRange(from = 0) int end,
                           @Nullable Paint.FontMetricsInt fm) {
            if (bitmap == null) {
                return (int) paint.measureText(text, start, end);
            }
            if (fm != null) {
                lineHeight = fm.bottom - fm.top;
            }
            return bitmap.getWidth() + 10;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         @IntRange(from = 0) int start, @IntRange(from = 0) int end,
                         float x, int top, int y, int bottom, @NonNull Paint paint) {
            int extColor = paint.getColor();
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
            if (bitmap == null) {
                paint.setColor(bgColor);
                // Rounded rectangle over the text width, inset 3 dp at the top and 1 dp at the
                // bottom, 4 dp corners.
                RectF rect = new RectF(x, top + 3 * px, (int) paint.measureText(text, start, end) + x, bottom - 1 * px);
                canvas.drawRoundRect(rect, 4 * px, 4 * px, paint);
                paint.setColor(textColor);
            } else {
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // With ascent -20, descent 5, lineHeight 30 and y 100, center is 97.5, start2
                // 77.5, and a 20 px bitmap is drawn at top 82.5.
                float center = (fontMetrics.descent - fontMetrics.ascent - lineHeight) / 2 + y;
                float start2 = center + fontMetrics.ascent;
                canvas.drawBitmap(bitmap, x > 0 ? x + iconPadding : x, start2 + (lineHeight - bitmap.getHeight()) / 2f, paint);
            }

            // Text is drawn in both modes, in the paint's own color when an icon is shown.
            if (start < end)
                canvas.drawText(text, start, end, x, y, paint);

            // Restores the color so text after the span keeps it.
            paint.setColor(extColor);
        }
    }

    /**
     * Defaults give a single-space tag, background 0 and no drawable, which is text mode.
     */
    public static class TagBuild {
        private int textColor;
        private int bgColor = 0;
        private String tag = " ";
        private int bgDrawable;

        public TagBuild() {
        }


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

        /**
         * null becomes an empty tag whose span covers no characters.
         */
        public TagBuild setTag(String tag) {
            if (tag == null) {
                this.tag = "";
                return this;
            }
            this.tag = tag;
            return this;
        }
    }

    /**
     * start and end index the final text and are checked before the span is set.
     */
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
}
