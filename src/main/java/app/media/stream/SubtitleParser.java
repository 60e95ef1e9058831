package app.media.stream;

import java.util.List;

/**
 * Parses SubRip-style text, where each block is a number line, a "start --> end" line and text
 * lines. All cues go into one list named "default", with times in milliseconds. Consecutive blocks
 * with the same start time are merged into one cue, joined with <br>.
 */
public class SubtitleParser {

    /**
     * Splits on "-->" and takes the left or right side. It accepts mm:ss or hh:mm:ss, with ",mmm"
     * or decimal seconds. E.g. "00:01:02,345" gives 60000 + 2000 + 345 = 62345, and "01:02.5"
     * gives 60000 + 2500 = 62500.
     */
    public static int parseTimestamp(String line, boolean start) {
        String[] pair = line.split("-->");
        String timestamp = start ? pair[0] : pair[1];
        timestamp = timestamp.trim();

        String[] parts = timestamp.split(":");
        int hours = 0;
        int minutes;
        int seconds;
        int milliseconds;

        if (parts.length == 2) {
            minutes = Integer.parseInt(parts[0]);
            minutes *= 60;
            minutes *= 1000;

            if (parts[1].contains(",")) {
                String[] secParts = parts[1].split(",");
                seconds = Integer.parseInt(secParts[0]);
                seconds *= 1000;

                // Only the first three fraction digits count. Fewer than three throws, which the
                // caller treats as an invalid record.
                milliseconds = Integer.parseInt(secParts[1].substring(0, 3));
            } else {
                // Decimal seconds carry their fraction into the seconds value, so milliseconds
                // stays 0.
                float sec2 = Float.parseFloat(parts[1]);
                sec2 = sec2 * 1000;
                seconds = (int) sec2;
                milliseconds = 0;
            }
        } else {
            hours = Integer.parseInt(parts[0]);
            hours = hours * 60 * 60 * 1000;

            minutes = Integer.parseInt(parts[1]);
            minutes = minutes * 60 * 1000;

            if (parts[2].contains(",")) {
                String[] secParts = parts[2].split(",");
                seconds = Integer.parseInt(secParts[0]);
                seconds *= 1000;

                milliseconds = Integer.parseInt(secParts[1].substring(0, 3));
            } else {
                float sec2 = Float.parseFloat(parts[2]);
                sec2 = sec2 * 1000;

                seconds = (int) sec2;
                milliseconds = 0;
            }
        }

        return hours + minutes + seconds + milliseconds;
    }

    /**
     * Empties text that starts with "m ", has more than 10 space-separated tokens, and has tokens
     * 1, 2 and 4 to 7 made only of digits (empty tokens included). Any exception returns the text
     * unchanged.
     */
    static String stripDrawingCommands(String line) {
        try {
            if (!line.startsWith("m ")) {
                return line;
            }

            boolean pattern = true;
            String[] parts = line.split(" ");
            if (parts.length <= 10 || !parts[1].matches("[0-9]*") || !parts[2].matches("[0-9]*")
                    || !parts[4].matches("[0-9]*") || !parts[5].matches("[0-9]*") || !parts[6].matches("[0-9]*")
                    || !parts[7].matches("[0-9]*")) {
                pattern = false;
            }

            if (pattern) {
                line = "";
            }
        } catch (Exception e) {
        }

        return line;
    }

    public static List<SubtitleDocument> parseSubtitles(String content, int streamType) {
        int start;
        int end;
        String text;

        List<SubtitleDocument> subtitleList = SubtitleUtils.createList();
        String[] lines = content.split("\n");
        int index = 0;
        List<SubtitleCue> cueList = SubtitleDocument.addCueList(subtitleList, "default");
        SubtitleCue currentCue = null;

        while (index < lines.length) {
            if (lines[index].trim().equals("")) {
                index++;
                continue;
            }

            boolean validRecord = false;
            start = 0;
            end = 0;

            try {
                // A number line is one whose digits and dots parse as an integer, so "1.5" or a
                // blank result is rejected. Rejected lines are skipped one at a time.
                String replace = lines[index].replaceAll("[^0-9.]", "");
                Integer.parseInt(replace);
            } catch (Exception e) {
                index++;
                continue;
            }

            index++;

            try {
                // On a bad timing line, validRecord stays false. The block's text is still
                // consumed but dropped.
                start = parseTimestamp(lines[index].trim(), true);
                end = parseTimestamp(lines[index].trim(), false);
                validRecord = true;
            } catch (Exception e) {
            }

            text = "";
            int textIndex = 0;
            // The first line after the timing line is always taken, even if blank. After that,
            // lines are collected until a blank line or the end.
            while (true) {
                int nextIndex = index + textIndex + 1;
                if (nextIndex < lines.length && (!lines[nextIndex].trim().equals("") || textIndex == 0)) {
                    text += lines[nextIndex].trim() + "\n";
                    textIndex++;
                } else {
                    break;
                }
            }

            text = stripDrawingCommands(text);
            if (validRecord) {
                String styledText = DataSourceUtil.toDisplayText(text);

                styledText = styledText.replace("\n", "<br>");
                // A different start time closes the previous cue. The same start time appends
                // text, and the first cue's end time is kept.
                if (currentCue != null && currentCue.getStartTime() != start) {
                    cueList.add(currentCue);
                    currentCue = null;
                }

                if (currentCue == null) {
                    currentCue = new SubtitleCue(start, end, styledText);
                } else {
                    currentCue.setText(currentCue.getText() + "<br>" + styledText);
                }
            }

            // Steps past the timing line and the collected text lines.
            index += textIndex + 1;
        }

        // The last cue is only stored here, after the loop.
        if (currentCue != null) {
            cueList.add(currentCue);
        }

        return subtitleList;
    }
}
