/*
 * Turns a list of content segments into one HTML page for a reader view. buildToHtml walks the
 * segments in order and appends paragraphs, images, video embeds and social-post cards to a
 * buffer. While doing so it adds to charCount and fills mapSocial with each social post, keyed by
 * a running position. It then reads reader settings from shared preferences and writes them, the
 * body, the chapter title and the writer name into placeholder tokens of an asset template. Set
 * chapterTitle and call setWriterName before buildToHtml, because both are read only during that
 * substitution.
 */
package com.melnevex.core.bnkcore.parser

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import app.res.SecondaryResIds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.models.ContentSocial
import com.melnevex.core.bnkcore.models.ListSegmentInfo
import com.melnevex.core.bnkcore.models.SegmentFacebookSocial
import com.melnevex.core.bnkcore.models.SegmentImage
import com.melnevex.core.bnkcore.models.SegmentInstagramSocial
import com.melnevex.core.bnkcore.models.SegmentParagraph
import com.melnevex.core.bnkcore.models.SegmentTwitterSocial
import com.melnevex.core.bnkcore.models.SegmentType
import com.melnevex.core.bnkcore.models.SegmentYoutubeSocial
import com.melnevex.core.bnkcore.utils.SharePrefNovelUtils
import java.io.File

/**
 * The caller supplies mapSocial and keeps it; buildToHtml puts entries into it and never clears
 * it, so keys from an earlier call are overwritten by later cards with the same position.
 */
class HtmlParser(val segments: ListSegmentInfo, val mapSocial: HashMap<String, ContentSocial>) {


    var chapterTitle = ""
    /**
     * Sums the raw, unencoded lengths of paragraph text, so "&" counts as one character even
     * though it is emitted as "&amp;"; it is never reset, so a second buildToHtml call adds to the
     * first total.
     */
    var charCount = 0

    /**
     * Placeholder tokens searched for in the asset template; each occurrence is replaced with a
     * value in buildToHtml.
     */
    val TAG_FONT = "###FONT###"
    val TAG_FONT_SIZE = "###FONT_SIZE###"
    val TAG_LINE_HEIGH = "###LINE_HEIGHT###"
    val TAG_JOY_CONTENT = "###JOY_CONTENT###"
    val TAG_BODY_COLOR = "###BODY_COLOR###"
    val TAG_FONT_COLOR = "###FONT_COLOR###"
    val TAG_LINE_COLOR = "###LINE_COLOR###"

    val TAG_CHAPTER_TITLE = "###CHAPTER_TITLE###"
    val TAG_WRITER_NAME = "###WRITER_NAME###"
    val TAG_SDK_INT = "###SDK_INT###"

    private var writerName = ""


    /**
     * Template values; fontColor and lineColor are reassigned by getReaderMode, and font and
     * textSize by getFontFamily, just before substitution.
     */
    private var fontColor = "#000000"
    private var bgColor = "#ffffff"
    private var lineHeight = "1"
    private var font = "font-nn"
    private var textSize = ""
    private var lineColor = "linear-gradient(to right, rgba(255, 255, 255, 0), rgba(255, 255, 255, 0.75), rgba(255, 255, 255, 0))"



    /**
     * The font must be stored before getReaderTextSize runs, because that method chooses its scale
     * factor by comparing against the font field.
     */
    private fun getFontFamily(context: Context) {
        SharePrefNovelUtils.getReaderFontFamily(context).fontName.let {
            this.font = it
        }
        getReaderTextSize(context)
    }

    private fun getLineColorBlack(): String {
        return "linear-gradient(to right, rgba(0, 0, 0, 0), rgba(0, 0, 0, 0.75), rgba(0, 0, 0, 0))"
    }

    private fun getLineColorWhite(): String {
        return "linear-gradient(to right, rgba(255, 255, 255, 0), rgba(255, 255, 255, 0.75), rgba(255, 255, 255, 0))"
    }

    private fun getLineHeight(context: Context): String {
        SharePrefNovelUtils.getReaderLineHeight(context)
                .let {
                    return "2.0"

                }

    }

    private fun getReaderMode(context: Context) {
        SharePrefNovelUtils.getReaderMode(context)
        fontColor = "#000000"
        lineColor = getLineColorBlack()
    }

    /**
     * Scales the stored size per font: "font-ss" and "font-nn" keep it, "font-hh" multiplies by
     * 1.6, "font-laa" by 1.2 and any other font by 1.4; for example, a stored 16 with "font-laa"
     * gives 19.2.
     */
    private fun getReaderTextSize(context: Context) {
        SharePrefNovelUtils.getReaderTextSize(context)
                .let {
                      if (font == "font-ss") {
                        textSize = it.toString()
                    } else if (font == "font-nn") {
                        textSize = it.toString()
                    } else if (font == "font-hh") {
                        textSize = ((1.5+0.1) * it).toString()
                    } else if (font == "font-laa") {
                        textSize = (1.2 * it).toString()
                    } else {
                        textSize = (1.4 * it).toString()
                    }

                }

    }


    fun buildToHtml(context: Context): String {
        val stringBuilder = StringBuilder()
        // Id for social cards only, starting at 1 and advanced only when a card is emitted; three
        // social posts separated by paragraphs and images still get ids 1, 2 and 3.
        var position = 1

        for (segment in segments) {
            val inlineStringBuilder = StringBuilder()
            when (segment.type) {
                SegmentType.Paragraph -> {
                    segment as SegmentParagraph
                    val isHeader = segment.isHeader()
                    for (node in segment.textNodes) {
                        //Encode HTML String
                        var text = TextUtils.htmlEncode(node.text)

                        node.text?.let {
                            charCount += it.length
                        }

                        // Header text gets no bold or italic; bold is applied first, so a node
                        // that is both becomes <i><b>text</b></i>.
                        if (!isHeader) {
                            //Check if text is style Bold
                            if (node.isBold()) {
                                text = "<b>$text</b>"
                            }

                            //Check if text is style Italic
                            if (node.isItalic()) {
                                text = "<i>$text</i>"
                            }
                        }

                        inlineStringBuilder.append(text)
                    }


                    val content = inlineStringBuilder.toString()
                    val tagHtml = if (isHeader) "h1" else "p"

                    // Maps alignment to a CSS class. For "left", the text-left class is set only
                    // when the paragraph is unindented; otherwise it gets a plain tag, as any
                    // other alignment does.
                    val htmlContent = when (segment.alignment) {
                        "center" -> "<$tagHtml class='text-center'>$content</$tagHtml>"
                        "right" -> "<$tagHtml class='text-right'>$content</$tagHtml>"
                        "left" -> {
                            if (segment.isUnindented())
                                "<$tagHtml class='text-left'>$content</$tagHtml>"
                            else
                                "<$tagHtml>$content</$tagHtml>"
                        }
                        else -> "<$tagHtml>$content</$tagHtml>"
                    }




                    stringBuilder.append(htmlContent)
                }
                SegmentType.Image -> {
                    segment as SegmentImage
                    var imgUrl = ""
                    // A non-blank local path takes precedence over imageUrl; the file is read
                    // whole and inlined as a base64 data URI labelled PNG.
                    if (!segment.localImagePath.isNullOrBlank()) {
                        try {
                            imgUrl = "data:image/png;base64," + Base64.encodeToString(File(segment.localImagePath
                                    ?: "").readBytes(), Base64.DEFAULT)
                        } catch (e: Exception) {
                            // On a read failure the exception is reported and imgUrl stays empty,
                            // so an <img> with an empty src is still appended.
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                    } else if (segment.imageUrl != null) {
                        // The URL is entity-encoded because it sits inside a double-quoted src
                        // attribute.
                        imgUrl = TextUtils.htmlEncode(segment.imageUrl.toString())
                    }
                    val htmlContent = "<div>" +
                            "<img class='basedefualt' src=\"${imgUrl}\" alt=\"IMAGE\"></div>"
                    stringBuilder.append(htmlContent)

                }
                SegmentType.Youtube -> {
                    segment as SegmentYoutubeSocial
                    // A video segment without content appends nothing and does not advance
                    // position.
                    segment.contentYoutube?.let { youtube ->
                        val htmlContent = "<div class='video-embeded'>" +
                                "<div class='video-wrapper'>" +
                                "<iframe src='http://www.youtube.com/embed/${TextUtils.htmlEncode(youtube.youtubeId
                                        ?: "")}' frameborder='0' allowfullscreen></iframe>" +
                                "</div>" +
                                "</div>"
                        stringBuilder.append(htmlContent)
                    }
                }
                SegmentType.Facebook -> {
                    segment as SegmentFacebookSocial

                    // Social segments follow one pattern: the content is wrapped in a new
                    // ContentSocial, rendered by the matching thumb parser and stored in mapSocial
                    // under the current position. The card's onclick navigates to a custom-scheme
                    // link that carries the same position and the segment type, so a tap can be
                    // matched back to the stored content.
                    if (segment.contentSocial != null) {
                        val parser = FacebookThumbHtmlParser()



                        val contentSocial = ContentSocial(segment.contentSocial!!)
                        val html = parser.parse(context, contentSocial)
                        mapSocial.put(position.toString(), contentSocial)
                        val htmlContent = "<div class='social-embeded'><div class='social-wrapper' onclick=\"location.href='joylada://content?id=${position}&type=${segment.type}';\">${html}</div></div>"
                        stringBuilder.append(htmlContent)
                        position += 1
                    }
                }
                SegmentType.Twitter -> {
                    segment as SegmentTwitterSocial
                    if (segment.contentSocial != null) {
                        // The post author's name is passed in for the "Replying to" line of each
                        // reply; null becomes an empty string.
                        val usernameParser = segment.contentSocial!!.username ?: ""
                        val parser = TwitterThumbHtmlParser(usernameParser)

                        val contentSocial = ContentSocial(segment.contentSocial!!)
                        val html = parser.parse(context, contentSocial)
                        mapSocial.put(position.toString(), contentSocial)
                        val htmlContent = "<div class='social-embeded'><div class='social-wrapper' onclick=\"location.href='joylada://content?id=${position}&type=${segment.type}';\">${html}</div></div>"

                        stringBuilder.append(htmlContent)
                        position += 1
                    }

                }
                SegmentType.Instagram -> {
                    segment as SegmentInstagramSocial

                    if (segment.contentSocial != null) {
                        val parser = JoystagramThumbHtmlParser()

                        val contentSocial = ContentSocial(segment.contentSocial!!)
                        val html = parser.parse(context, contentSocial)
                        mapSocial.put(position.toString(), contentSocial)
                        val htmlContent = "<div class='social-embeded'><div class='social-wrapper' onclick=\"location.href='joylada://content?id=${position}&type=${segment.type}';\">${html}</div></div>"
                        stringBuilder.append(htmlContent)
                        position += 1
                    }
                }
                else -> stringBuilder.append("<p><!--Unknown Segment--></p>")
            }
        }
        // The settings are read only after the body is built; none of the segment handling depends
        // on them.
        lineHeight = getLineHeight(context)
        getReaderMode(context)
        getFontFamily(context)


        var htmlText = stringBuilder.toString()
        var templateFile:String = ""
        // A missing template asset makes open throw, and the exception propagates out of
        // buildToHtml; use closes the reader after the whole file is read.
        val inputStream = context.assets.open("obhtml_template_novel.html")
        inputStream.bufferedReader().use {
            templateFile = it.readText()}

        templateFile = templateFile.replace(TAG_BODY_COLOR, bgColor)
        templateFile = templateFile.replace(TAG_FONT_COLOR, fontColor)
        templateFile = templateFile.replace(TAG_FONT_SIZE, textSize)
        templateFile = templateFile.replace(TAG_FONT, font)
        templateFile = templateFile.replace(TAG_LINE_HEIGH, lineHeight)
        templateFile = templateFile.replace(TAG_LINE_COLOR, lineColor)
        // Only the title and the writer name are entity-encoded here; the style values and the
        // body go in as they are, and the body is already HTML.
        templateFile = templateFile.replace(TAG_CHAPTER_TITLE, TextUtils.htmlEncode(chapterTitle))
        templateFile = templateFile.replace(TAG_WRITER_NAME, TextUtils.htmlEncode(writerName))
        templateFile = templateFile.replace(TAG_JOY_CONTENT, htmlText)
        templateFile = templateFile.replace(TAG_SDK_INT, Build.VERSION.SDK_INT.toString())

        return templateFile
    }

    /**
     * Stores a localized prefix, a space and the name; for example, prefix "by" and name "X" give
     * "by X". This must be called before buildToHtml to appear in the page.
     */
    fun setWriterName(context: Context, writerName: String){
        this.writerName = context.getString(SecondaryResIds.writerNamePrefix) +" "+ writerName
    }
}
