/*
 * Holds shared string keys: the SharedPreferences file name and the keys of stored values, intent
 * extra names such as STR_LINK, and request parameter names such as STR_EMP_ID. Each value is
 * written and read under the same key, so renaming a string breaks data that is already saved or
 * that the server expects. The fields without final can be reassigned at run time, unlike the
 * final ones.
 */
package djm.cuetrans.transform.utils;

public class Constants {

    /**
     * Matches the HTTP 200 OK status code.
     */
    public static int RESPONSE_OK=200;

    public static String STR_SHARED_PREF_NAME="TransformPreferences";

    public static String STR_LOGGED_IN="keepLoggedIn";

    public static String STR_NEW_PASSWORD="newPassword";

    public static final String STR_PLATFORM="appPlatform";
    public static final String STR_PLATFORM_ANDROID="android";

    public static final String STR_USER_OBJECT= "userObject";
    public static final String STR_EMP_ID= "empId";

    public static final String STR_EMP_NAME= "empName";
    public static final String STR_DATE= "dateTime";
    public static final String STR_DEVICE_TOKEN= "deviceToken";
    public static final String STR_QUESTION= "question";
    public static final String STR_WHAT= "whatIsItFor";
    public static final String STR_WHO= "whoIsItFor";
    public static String STR_LOGIN_OBJECT="loginObject";
    /**
     * Key of the stored list of offline ideas, which NetworkChangeReceiver resends and keepIdea
     * appends to, each entry holding "$"-separated fields.
     */
    public static String STR_IDEA_LIST="ideaList";
    public static String STR_NEWS_OBJECT="newsObject";
    public static final String STR_LEADERBOARD_OBJECT="leaderboardObject";
    public static String STR_LEADER_OBJECT="leaderObject";

    public static String STR_INITIATIVE_OBJECT="initiativeObject";
    public final static String STR_ID = "id";
    public static String STR_CHAMPION_OBJECT="championObject";
    public static String STR_CRITERIA_LIST="criteriaList";
    public static final String STR_IDEA_NAME= "ideaName";
    public static final String STR_IDEA_DESCRIPTION= "ideaDescription";
    public static final String STR_NAME_OF_PEOPLE= "nameOfPeople";
    public static final String STR_ESTIMATED_VALUE= "estimatedValue";
    public static final String STR_IMAGE= "image";
    public static String STR_EMAIL="email";
    public static String STR_PASSWORD="password";
    public static final String STR_EMP_NUMBER="employeeNumber";
    public static String STR_MESSAGE_OBJECT="messageObject";
    public static String STR_HIGHLIGHT_OBJECT="highlightsObject";
    /**
     * Intent extra that BackgroundFileDownloadService reads as the download URL.
     */
    public static final String STR_LINK = "link";
    public static String STR_TOKEN="token";

}
