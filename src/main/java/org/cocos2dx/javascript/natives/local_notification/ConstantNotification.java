/*
 * Fallback notification bodies; LocalNotification picks one at random when the body is empty or
 * "default".
 */
package org.cocos2dx.javascript.natives.local_notification;

public final class ConstantNotification {
    /**
     * Entries containing %s get the notification title put in by String.format; entries without it
     * ignore the title argument.
     */
    public static final String[]  MESSAGES = {
            "\u00f0\u0178\u0152\u0178\u00f0\u0178\u0152\u0178\u00f0\u0178\u0152\u0178The best way to start a new day is challenge the puzzle game! Play Now!",
            "\u00e2\u02dc\u2022\u00ef\u00b8\u008f\u00e2\u02dc\u2022\u00ef\u00b8\u008f A cup of coffee and playing puzzle game. How do you think \u00f0\u0178\u00a4\u201d ??",
            "Good morning! Don't forget to exercise everyday and playing puzzle game!",
            "Get relax with cool puzzle game! Enjoy %s!",
            "Launch %s today, master your brain!",
            "Come and get your geat day with me!",
            "Hi! %s is waiting for you!",
            "How do you feel today??"
            ,"Training your skill, master your brain, Play now!"

    };
}
