/*
 * Holds the path parts that AccountUrls appends directly after its host, each starting with a
 * slash so the joined URL needs no separator; the getUrl codes choose among them.
 */
package com.pelmetor.remote;

class ApiPaths {

    /**
     * Only this path goes through AccountUrls.buildApiUrl, so its host stays fixed whatever
     * setHost is given.
     */
    static final String INIT_INDEX_PATH = "/sdk/init/index";

    static final String LOGON_PATH = "/accounts/users/logon";

    static final String REGISTER_PATH = "/accounts/users/register";

    static final String PHONE_REGISTER_PATH = "/accounts/users/phoneregister";

    static final String GET_CODE_PATH = "/accounts/users/getcode";

    static final String FIND_PASSWORD_PATH = "/accounts/users/findpassword";

    static final String SECURITY_QUESTION_PATH = "/accounts/users/securityquestionister";

    static final String ANSWER_CHANGE_PASSWORD_PATH = "/accounts/users/answerchangepassword";

    /**
     * The only path here outside /accounts/users; it is reached through code 9.
     */
    static final String COLLECT_USER_EXT_PATH = "/games/games/collectuserext";

    static final String ID_CARD_VALIDATION_PATH = "/accounts/users/idcardvalidation";

    static final String BOUND_PHONE_PATH = "/accounts/users/boundphone";

    static final String GET_CODE_BOUND_PHONE_PATH = "/accounts/users/getcodeboundphone";

    public static final String ACCOUNT_VISITOR_PATH = "/accounts/users/accountvisitor";

    public static final String RAND_REGISTER_PATH = "/accounts/users/randregister";

    public static final String CID_LOGIN_PATH = "/accounts/users/cidlogin";
}
