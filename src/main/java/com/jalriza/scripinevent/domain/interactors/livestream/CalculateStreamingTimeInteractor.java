/*
 * Turns a StreamSession into a StreamingInfo that holds two zero-padded "HH:MM:SS" strings and the
 * session's finished flag. invoke converts the elapsed duration from seconds to milliseconds for
 * calculateTimerValueInString. It multiplies the stream duration by 60 for formatStreamTime, which
 * splits its argument as seconds. Both formatters pad each field to two digits, one by using
 * length and the other by a greater-than-9 check.
 */
package com.jalriza.scripinevent.domain.interactors.livestream;

import com.jalriza.scripinevent.data.model.StreamSession;
import com.jalriza.scripinevent.domain.interactors.Interactor;

import kotlin.coroutines.Continuation;

public final class CalculateStreamingTimeInteractor implements Interactor<StreamSession, StreamingInfo> {


    @Override
    public Object invoke(StreamSession session, Continuation<? super StreamingInfo> continuation) {
        StreamingInfo streamingInfo = new StreamingInfo(calculateTimerValueInString(session.getDurationInSeconds() * 1000), formatStreamTime(session.getStreamDuration() * 60), session.isFinished());
        return streamingInfo;
    }

    /**
     * Whole days are dropped because hours wrap at 24, so 90,000,000 ms (25 hours) gives
     * "01:00:00".
     */
    private String calculateTimerValueInString(int milliSec) {
        String timerValue;
        // Worked example: 3,725,000 ms gives 3725 s % 60 = 5 seconds, 62 min % 60 = 2 minutes and
        // 1 hour, so the result is "01:02:05".
        int seconds = (milliSec / 1000) % 60;
        int minutes = ((milliSec / (1000 * 60)) % 60);
        int hour = ((milliSec / (1000 * 60 * 60)) % 24);

        String tempSeconds;
        String tempMinute;
        String tempHour;

        // A single-digit field gets a leading zero so each field is two characters wide; the
        // modulo steps above keep seconds and minutes at 59 or below and hours at 23 or below.
        if (length(seconds) == 1) {
            tempSeconds = "0" + seconds;
        } else {
            tempSeconds = String.valueOf(seconds);
        }

        if (length(minutes) == 1) {
            tempMinute = "0" + minutes;
        } else {
            tempMinute = String.valueOf(minutes);
        }

        if (length(hour) == 1) {
            tempHour = "0" + hour;
        } else {
            tempHour = String.valueOf(hour);
        }
        timerValue = tempHour + ":" + tempMinute + ":" + tempSeconds;
        return timerValue;
    }

    /**
     * The argument is split as seconds. With 3725, the remainder 5 becomes the last field, (3725 -
     * 5) / 60 = 62 leaves 2 minutes, and (62 - 2) / 60 = 1 hour, giving "01:02:05".
     */
    private String formatStreamTime(int milliSec) {
        int milliSeconds = 0;
        //Calculate seconds
        milliSeconds = milliSec % 60;
        milliSec = (milliSec - milliSeconds) / 60;

        //Calculate minutes
        int minutes = milliSec % 60;
        milliSec = (milliSec - minutes) / 60;

        //Calculate hours
        int hours = milliSec;

        String correctTime = "";
        if (hours > 9) {
            correctTime = hours + ":";
        } else {
            correctTime = "0" + hours + ":";
        }
        if (minutes > 9) {
            correctTime += minutes + ":";
        } else {
            correctTime += "0" + minutes + ":";
        }
        if (milliSeconds > 9) {
            correctTime += milliSeconds;
        } else {
            correctTime += "0" + milliSeconds;
        }
        return correctTime;
    }

    /**
     * Counts decimal digits as floor(log10(|i|)) + 1, so 7 gives 1 and 45 gives 2. Zero is handled
     * separately because log10(0) is negative infinity.
     */
    private int length(int i) {
        return i == 0 ? 1 : ((int) Math.log10(Math.abs(i)) + 1);
    }

}
