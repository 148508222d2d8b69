/*
 * Collects the server endpoint URLs the app calls, each built by appending a path to HOST. The
 * fields are public static and not final, so they are computed once when the class initializes and
 * can be reassigned at runtime. Changing HOST after that does not update the URLs already derived
 * from it. Most paths sit under baby/api/zmkft, with callcenter, bbs, upload and splash endpoints
 * elsewhere.
 */
package com.ci123.bcmng.constant;

public class MAPI {

    /**
     * Base for every URL in this class; it ends with a slash and each path is appended without
     * one, so START becomes HOST followed by baby/api/zmkft/start/.
     */
    public static String HOST = "http://m.api.example/";


    public static String START = HOST+"baby/api/zmkft/start/";

    /**
     * The splash and upload endpoints name a .php script instead of a directory-style path ending
     * in a slash.
     */
    public static String SPLASH = HOST+"android/v6/bbs/api/getstartimg.php";

    public static String LOGIN = HOST+"baby/api/zmkft/reg/";

    /**
     * One info endpoint per role (ceo, saler and teacher), matching keys in UserTypeModel.
     */
    public static String MANAGER_INFO = HOST+"baby/api/zmkft/ceo/";
    public static String CONSULT_INFO = HOST+"baby/api/zmkft/saler/";
    public static String TEACHER_INFO = HOST+"baby/api/zmkft/teacher/";


    public static String MARKET = HOST+"baby/api/zmkft/market/";
    public static String BUSINESS = HOST+"baby/api/zmkft/gw/";
    public static String EDUCATION = HOST+"baby/api/zmkft/jw/";

    public static String SIGNED = HOST+"baby/api/zmkft/sign/";

    public static String PHASE = HOST+"baby/api/zmkft/stage/";
    public static String PHASE_DETAIL = HOST+"baby/api/zmkft/stage_detail/";

    public static String WORK_RECORD = HOST+"baby/api/zmkft/topic_list/";
    public static String WORK_RECORD_ADD = HOST+"baby/api/zmkft/topic_add/";
    public static String WORK_RECORD_UP = HOST+"baby/api/zmkft/topic_up/";
    public static String WORK_RECORD_UNDEAL = HOST+"baby/api/zmkft/tip_list/";
    public static String NOTIFY_TYPE = HOST+"baby/api/zmkft/tlevel/";

    public static String CLIENT_DETAIL = HOST+"baby/api/zmkft/mem/";
    public static String CLIENT_ADD = HOST+"baby/api/zmkft/mem_add/";
    public static String CLIENT_UP = HOST+"baby/api/zmkft/mem_up/";
    public static String CLIENT_TYPE = HOST+"baby/api/zmkft/blevel/";

    /**
     * These four use the bbs path instead of zmkft.
     */
    public static String CIRCLE_LIST = HOST+"baby/api/bbs/list/";
    public static String CIRCLE_DETAIL = HOST+"baby/api/bbs/topic/";
    public static String CIRCLE_REPLY = HOST+"baby/api/bbs/pubreply/";
    public static String CIRCLE_POST = HOST+"baby/api/bbs/pubtopic/";

    /**
     * Sits under app/api/all rather than baby/api.
     */
    public static String UPLOAD_IMG = HOST+"app/api/all/upimg.php";

    //lesson
    public static String LESSON_STUDENT_LIST = HOST+"baby/api/zmkft/lesson/";
    /**
     * Same URL as STATE_UPDATE, since both constants address the mark endpoint.
     */
    public static String LESSON_REVIEW = HOST+"baby/api/zmkft/mark/";

    public static String CURRICULUM = HOST+"baby/api/zmkft/calendar/";
    public static String CLASS_TRENDS = HOST+"baby/api/zmkft/active/";
    public static String CLASS_TRENDS_PUBLISH = HOST+"baby/api/zmkft/active_add/";
    public static String RESERVE_OPERATE = HOST+"baby/api/zmkft/topic_add_spe/";

    //call center
    public static String CALL_INFO = HOST+"baby/api/callcenter/call_log_get/";
    /**
     * Despite the call center heading, these four use zmkft paths; only CALL_INFO and CONTACT_LIST
     * in this group are under callcenter.
     */
    public static String LEVEL_LIST = HOST+"baby/api/zmkft/mem_grade_list/";
    public static String LEVEL_UPDATE = HOST+"baby/api/zmkft/mem_grade_add/";
    public static String CONSULTANT_LIST = HOST+"baby/api/zmkft/service_list/";
    public static String CONSULTANT_UPDATE = HOST+"baby/api/zmkft/service_change/";
    public static String CONTACT_LIST = HOST+"baby/api/callcenter/call_list/";

    public static String CLIENT_SOME_LIST = HOST+"baby/api/zmkft/level_list/";
    public static String CLUE_HISTORY = HOST+"baby/api/zmkft/mem_count/";
    public static String NEWEST_ASSIGN = HOST+"baby/api/zmkft/mem_list/";


    public static String OPERATE_RECORD = HOST+"baby/api/zmkft/lesson_apply_list/";
    public static String OPERATE_RECORD_CONFIRM = HOST+"baby/api/zmkft/lesson_apply_up/";

    public static String APPLY_LIST = HOST+"baby/api/zmkft/cal_apply_list/";
    public static String OPERATE_ADD = HOST+"baby/api/zmkft/cal_apply_add/";

    /**
     * Resolves to the same URL as LESSON_REVIEW.
     */
    public static String STATE_UPDATE = HOST+"baby/api/zmkft/mark/";

    public static String REVIEW_INFO = HOST+"baby/api/zmkft/lesson_photo_list/";
    public static String REVIEW_ADD = HOST+"baby/api/zmkft/stu_comment_add/";


    /**
     * Nested one level deeper, under zmkft/teacher_manager/.
     */
    public static String TEACHER_LIST = HOST+"baby/api/zmkft/teacher_manager/teacher_list/";
    public static String TEACHER_LESSON = HOST+"baby/api/zmkft/teacher_manager/cal_list/";

    //tutor request
    public static String TEACHER_LESSON_FILL = HOST+"baby/api/zmkft/teacher_manager/lesson_list/";//课时补登
    public static String LESSON_BIND_PHOTO = HOST+"baby/api/zmkft/lesson_photo_add/";//照片绑定
    public static String LESSON_BIND_CONTENT = HOST+"baby/api/zmkft/lesson_info_add/";//文本绑定
    public static String LESSON_INFO = HOST+"baby/api/zmkft/lesson_info_get/";//课堂信息


    //ceo request
    public static String ALLOCATE_CENTER_LIST = HOST+"baby/api/zmkft/mem_change_branch_list/";
    public static String ALLOCATE_CENTER = HOST+"baby/api/zmkft/mem_change_branch/";
    public static String SEARCH = HOST+"baby/api/zmkft/search/";
    /**
     * Nested under the saler path used by CONSULT_INFO.
     */
    public static String PROOF_HEAD = HOST+"baby/api/zmkft/saler/contract_check/";
    /**
     * Same URL as CONSULTANT_STATISTICS_SINGLE below.
     */
    public static String SIGN_RECORD = HOST+"baby/api/zmkft/contract_money/";


    /**
     * Uses the callcenter path, like CALL_INFO.
     */
    public static String RECORD_UPLOAD = HOST+"baby/api/callcenter/record_add/";


    //statistics
    public static String CONSULTANT_STATISTICS = HOST+"baby/api/zmkft/sales_statistic/";
    public static String TEACHER_STATISTICS = HOST+"baby/api/zmkft/affairs_statistic/";

    public static String CONSULTANT_STATISTICS_SINGLE = HOST+"baby/api/zmkft/contract_money/";
    /**
     * Shares the teacher_manager prefix with TEACHER_LIST.
     */
    public static String TEACHER_STATISTICS_SINGLE = HOST+"baby/api/zmkft/teacher_manager/teacher_detail/";

}
