/*
 * Renders readings above words by converting the markup before TextView shows it: setText turns
 * every {word;reading} into a ruby element and newlines into br, Html.fromHtml parses the result
 * with RubyTagHandler, and the handler replaces each ruby element with its word carrying a
 * RubySpan that measures and draws word and reading together. The spans read furiganaSize and
 * textSpacing whenever they measure or draw, and the setters re-set the kept source so the whole
 * text is laid out again.
 */
package com.belmevex.heychina.ui.widgets.hsk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text with readings written small above their words (pinyin over hanzi). The text is HTML (b,
 * br, ...) in which a word with a reading is written {word;reading} or
 * &lt;ruby&gt;word&lt;rt&gt;reading&lt;/rt&gt;&lt;/ruby&gt;; line breaks of plain text are kept.
 */
public class FuriganaTextView extends AppCompatTextView {

    /**
     * Group 1 is the word, which may hold no braces or semicolon, and group 2 is the reading,
     * which may hold no braces; {你好;nǐ hǎo} becomes <ruby>你好<rt>nǐ hǎo</rt></ruby>.
     */
    private static final Pattern BRACES = Pattern.compile("\\{([^{};]*);([^{}]*)\\}");

    /** Size of the readings in sp; 0 means half the text size. */
    private float furiganaSize;
    /** Extra room in px on both sides of a word with a reading. */
    private int textSpacing;
    /** The markup last set; no initializer, as TextView sets its text before fields are assigned. */
    private CharSequence source;

    public FuriganaTextView(@NonNull Context context) {
        this(context, null);
    }

    public FuriganaTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Spanned text is taken as already built; markup strings are parsed here.
        source = text;
        if (text == null || text instanceof Spanned) {
            super.setText(text, type);
            return;
        }
        super.setText(parse(text.toString()), type);
    }

    public float getFuriganaSize() {
        return furiganaSize;
    }

    public void setFuriganaSize(float size) {
        furiganaSize = size;
        refresh();
    }

    public void setTextSpacing(int spacing) {
        textSpacing = spacing;
        refresh();
    }

    public void setLineSpacing(float extra) {
        // Adds extra pixels between lines and sets the line-height multiplier back to 1.
        setLineSpacing(extra, 1f);
    }

    /**
     * Takes pixels, unlike setTextSize(float), which takes sp, and lays the readings out again, as
     * their default size is half of this.
     */
    public void setmTextSize(float sizePx) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        refresh();
    }

    /** Lays the markup out again, as the readings' size and spacing are fixed when it is parsed. */
    private void refresh() {
        // setText(CharSequence) comes back through the override above, so a markup string is
        // parsed again.
        if (source != null) setText(source);
    }

    private Spanned parse(String text) {
        // Newlines become br first because Html.fromHtml treats them as spaces; the pattern then
        // runs on the changed text.
        Matcher matcher = BRACES.matcher(text.replace("\n", "<br>"));
        String html = matcher.replaceAll("<ruby>$1<rt>$2</rt></ruby>");
        // Html.fromHtml hands the tags it does not know, such as ruby and rt, to the handler.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, null, new RubyTagHandler());
    }

    private float rubyTextSizePx(Paint base) {
        if (furiganaSize > 0) {
            // furiganaSize 8 gives 8 sp in pixels for this screen's density; with 0 and 20 px
            // text, the reading is 10 px.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, furiganaSize, getResources().getDisplayMetrics());
        }
        return base.getTextSize() / 2f;
    }

    /**
     * Turns each ruby element into a RubySpan over its word, taking the reading out of the text.
     */
    private class RubyTagHandler implements Html.TagHandler {
        /**
         * A stack of ruby start offsets, so each nested ruby element finds its own start.
         */
        private final ArrayDeque<Integer> rubyStarts = new ArrayDeque<>();
        /**
         * -1 means no rt element is open.
         */
        private int rtStart = -1;

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if (tag.equalsIgnoreCase("ruby")) {
                if (opening) rubyStarts.push(output.length());
                else if (!rubyStarts.isEmpty()) rubyStarts.pop();
            } else if (tag.equalsIgnoreCase("rt")) {
                if (opening) {
                    rtStart = output.length();
                } else if (rtStart >= 0 && !rubyStarts.isEmpty()) {
                    // The parser has already appended the reading's characters; they are cut out
                    // again so only the word stays in the text while the reading lives in the
                    // span.
                    String reading = output.subSequence(rtStart, output.length()).toString();
                    output.delete(rtStart, output.length());
                    int start = rubyStarts.peek();
                    // A ruby element with no word before its rt gets no span, though its reading
                    // is still removed.
                    if (rtStart > start) {
                        output.setSpan(new RubySpan(reading), start, rtStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    rtStart = -1;
                }
            }
        }
    }

    /**
     * Draws its word with the reading centred above it; the line grows by the reading's height.
     */
    private class RubySpan extends ReplacementSpan {
        private final String reading;

        RubySpan(String reading) {
            this.reading = reading;
        }

        private TextPaint rubyPaint(Paint base) {
            // Copied from the line's paint so colour and typeface follow the word; fake bold is
            // turned off so a bold word keeps a plain reading.
            TextPaint paint = new TextPaint(base);
            paint.setTextSize(rubyTextSizePx(base));
            paint.setFakeBoldText(false);
            return paint;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            TextPaint ruby = rubyPaint(paint);
            // The width is the wider of word and reading, so a long reading pushes the
            // neighbouring text apart instead of overlapping it.
            float width = Math.max(paint.measureText(text, start, end), ruby.measureText(reading));
            if (fm != null) {
                paint.getFontMetricsInt(fm);
                // Raising ascent and top by the reading's height makes the line tall enough to
                // hold it, e.g. a reading paint with ascent -8 and descent 2 adds 10 px.
                int rubyHeight = (int) Math.ceil(ruby.descent() - ruby.ascent());
                fm.ascent -= rubyHeight;
                fm.top -= rubyHeight;
            }
            // textSpacing pads both sides: a 40 px word with a 52 px reading and spacing 4 gives
            // 60.
            return Math.round(width) + 2 * textSpacing;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
            TextPaint ruby = rubyPaint(paint);
            float baseWidth = paint.measureText(text, start, end);
            float rubyWidth = ruby.measureText(reading);
            float width = Math.max(baseWidth, rubyWidth) + 2 * textSpacing;
            // The word is centred in the padded width; with the numbers above it starts 10 px in.
            canvas.drawText(text, start, end, x + (width - baseWidth) / 2f, y, paint);
            // The reading's baseline sits at the word's ascent line less the reading's descent, so
            // the reading ends just above the word.
            canvas.drawText(reading, x + (width - rubyWidth) / 2f, y + paint.ascent() - ruby.descent(), ruby);
        }
    }
}
