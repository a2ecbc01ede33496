/*
 * Cuts text to a line limit, working on character counts instead of laying out the real text.
 * ellipsizeToLines calls measureFirstLineEnd to estimate characters per line from a run of
 * full-width characters. It then counts each paragraph's lines by length. It ends the last visible
 * line with a suffix when it fits, or with a trimmed line plus marker otherwise. The two private
 * helpers append that final pair into the shared builder and report whether they wrote anything.
 */
package com.bellerio.utils

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.TextView
import kotlin.math.ceil

object TextLayoutUtils {
    /**
     * Appends first and second, trimming first's tail so both fit in maxLength. Example: first of
     * 6 chars, second of 2, maxLength 5 gives overflow 3, so 3 chars of first then second. Returns
     * false, appending nothing, if either is blank.
     */
    private fun appendTrimmedPair(
        first: String?,
        second: String?,
        maxLength: Int,
        outputBuilder: StringBuilder
    ): Boolean {
        if (first.isNullOrBlank() || second.isNullOrBlank()) return false

        val overflow = first.length + second.length - maxLength
        if (overflow <= 0) {
            outputBuilder.append(first)
            outputBuilder.append(second)
        } else {
            val trimmedFirst = first.substring(0, first.length - overflow)
            outputBuilder.append(trimmedFirst)
            outputBuilder.append(second)
        }
        return true
    }

    /**
     * Appends both strings only when their combined length fits maxLength, otherwise appends
     * nothing and returns false.
     */
    private fun tryAppendIfFits(
        first: String?,
        second: String?,
        maxLength: Int,
        outputBuilder: StringBuilder
    ): Boolean {
        if (first.isNullOrBlank() || second.isNullOrBlank()) return false

        return if (first.length + second.length - maxLength <= 0) {
            outputBuilder.append(first)
            outputBuilder.append(second)
            true
        } else {
            false
        }
    }

    /**
     * Returns whether the ellipsis marker was added, with the built text. A blank source, null
     * view or non-positive limit returns the source untouched. A zero width estimate returns null.
     */
    fun ellipsizeToLines(
        source: String?,
        textView: TextView?,
        maxLines: Int,
        availableWidth: Int,
        appendInLastLine: String?,
        ellipsisMarkerWidthText: String?
    ): Pair<Boolean, String?>? {
        if (source.isNullOrBlank() || textView == null || maxLines <= 0 || availableWidth <= 0) {
            return false to source
        }

        // Estimates how many characters fit on one line using full-width characters
        val charsPerLine = measureFirstLineEnd("我我我我我我我我我我我我我我我我我我我我我我我我我我我我我我",
            textView.paint, availableWidth)
        if (charsPerLine <= 0) return null

        val builder = StringBuilder()
        val paragraphs = source.split("\n")
        return try {
            var totalLines = 0
            for ((paragraphIndex, paragraph) in paragraphs.withIndex()) {
                // Example: charsPerLine 10 and maxLines 3. A 15-char paragraph counts 2 lines and
                // is copied whole. A following 20-char paragraph brings the total to 4, overflow
                // 1, so only its first line is shown.
                val paragraphLineCount = ceil(paragraph.length.toFloat() / charsPerLine).toInt()
                totalLines += paragraphLineCount
                val lineOverflow = totalLines - maxLines
                if (lineOverflow < 0) {
                    builder.append(paragraph + "\n")
                } else {
                    // Earlier paragraphs left totalLines below maxLines, so lineOverflow is
                    // smaller than paragraphLineCount and at least one line is visible here.
                    val visibleLinesInParagraph = paragraphLineCount - lineOverflow
                    for (lineIndex in 0 until visibleLinesInParagraph) {
                        val start = lineIndex * charsPerLine
                        var end = (lineIndex + 1) * charsPerLine
                        if (end - paragraph.length > 0) {
                            end = paragraph.length
                        }
                        if (lineIndex != visibleLinesInParagraph - 1) {
                            builder.append(paragraph, start, end)
                        } else {
                            val currentLine = paragraph.substring(start, end)
                            // Exactly reaching maxLines on the final paragraph means nothing is
                            // hidden, so no suffix or marker is needed.
                            val complete = lineOverflow == 0 && paragraphIndex == paragraphs.size - 1
                            val applied = if (complete) {
                                true
                            } else {
                                tryAppendIfFits(currentLine, appendInLastLine, charsPerLine, builder)
                            }
                            // When the suffix fit, currentLine and the suffix were already
                            // appended; a complete text still needs currentLine here.
                            return if (applied) {
                                if (complete) builder.append(currentLine)
                                false to builder.toString()
                            } else {
                                // Only this branch reports true. The marker replaces the end of
                                // the last visible line.
                                if (appendTrimmedPair(currentLine, ellipsisMarkerWidthText, charsPerLine, builder)) {
                                    true to builder.toString()
                                } else {
                                    false to builder.toString()
                                }
                            }
                        }
                    }
                }
            }
            // Reached when every paragraph fit under maxLines. Each one, including the last, was
            // copied with a trailing newline.
            false to builder.toString()
        } catch (_: Throwable) {
            false to builder.toString()
        }
    }

    /**
     * Returns the character offset where the first wrapped line ends at the given width, or 0 for
     * blank text.
     */
    fun measureFirstLineEnd(text: String?, paint: TextPaint, width: Int): Int {
        if (text.isNullOrBlank()) return 0

        // API 23 added StaticLayout.Builder; older versions use the constructor with default
        // spacing and no padding.
        return if (Build.VERSION.SDK_INT >= 23) {
            StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
                .build()
                .getLineEnd(0)
        } else {
            val layout = StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false)
            layout.getLineEnd(0)
        }
    }
}
