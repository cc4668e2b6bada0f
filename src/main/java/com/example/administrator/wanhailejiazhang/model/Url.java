/*
 * Central table of the server endpoint addresses used by the app's network calls. Each constant is
 * one string made from ALL_TOTAL_URL plus a fixed path, and is evaluated once when the class is
 * first initialized, so changing the system property after that has no effect on the constants
 * already built. A constant whose path ends in a slash is a prefix: the caller appends path
 * segments, as the teacher card does with a course id and a user id. QINIU is the one address not
 * built on ALL_TOTAL_URL, so changing the base leaves it as it is.
 */
package com.example.administrator.wanhailejiazhang.model;

/**
 * Holds only static final strings and no methods, so it is never instantiated. ALL_TOTAL_URL takes
 * the beike.url system property when that is set, otherwise the built-in default. Every endpoint
 * joins onto it by plain string concatenation and keeps its path exactly as written, with or
 * without a leading slash. ALL_TOTAL_URL must stay declared above every constant that uses it,
 * because Java initializes static fields in textual order and rejects forward references by simple
 * name.
 */
public class Url {
    //所有地址整体
  public static final String ALL_TOTAL_URL = System.getProperty("beike.url", "http://203.0.113.10:8080/beike/");


    /**
     * 所有接口地址
     */
//-----------------------------------------公共部分开始----------------------------------------
    /**
     * 获取发送验证码地址
     */
    public static final String MESSAGE_URL = ALL_TOTAL_URL+"/mobile/user/code";

    /**
     * 判断验证码是否正确的接口
     */
    public static final String JUDE_CODE = ALL_TOTAL_URL+"/mobile/user/validateCode";
    /**
     *找回密码的接口
     */
    public static final String FIND_CODE = ALL_TOTAL_URL+"/mobile/user/retrievePass";

    /**
     *注册的的接口
     */
    public static final String ZHUCE = ALL_TOTAL_URL+"/mobile/user/register";

    /**
     * 登录的接口
     */
    public static final String ENTER = ALL_TOTAL_URL+"/mobile/user/login";


    /**
     * 获取个人信息的接口
     */
    public static final String USERINFORMATION =ALL_TOTAL_URL+"/user/center/obtainUser";

    /**
     *  mobile/user/resetPassword修改密码的接口
     */
    public static final String CHANGEPASSWORD = ALL_TOTAL_URL+"/mobile/user/resetPassword";

    /**
     * 注册完成以后的信息完善接口
     */
    public static final String FINISHINFORMATION = ALL_TOTAL_URL+"/mobile/user/registerPerfect";


    /**
 *获取城市列表的接口
 */
    public static final String ALLCITY = ALL_TOTAL_URL+"mobile/user/obtainAreaCitys";

    /**
     *获取省份列表的接口
     */
    public static final String GETPROVINCE = ALL_TOTAL_URL+"/mobile/user/obtainAreaProvince";

    /**
     * 获取课程检测的接口
     * question/scope/subjectList
     */
    public static final String ALL_COURSE =ALL_TOTAL_URL+"/question/scope/subjectList";

    /**
     * 查询各个试卷的题目的
     */
    public static final String EACHCOURSE =ALL_TOTAL_URL+"/question/paper/loadTopic";

    /**
     * 进入检测
     */
    public static final String INTOTEST =ALL_TOTAL_URL+"/question/paper/topicAnalysis/";

    /**
     * 获得最新的检测结果
     */
    public static final String REPORTURL =ALL_TOTAL_URL+"question/scope/getReport";

    /**
     * 获取七牛那边的TOken
     */
    public static final String GETTAKEN =ALL_TOTAL_URL+"user/center/obtainQiNiuToken";

    /**
     * 修改用户信息
     */
    public static final String CHANGEUSERINFORMATION =ALL_TOTAL_URL+"/user/center/udpateUser";

    /**
     * 题库练习.接口
     */
    public static final String TENTITLE =ALL_TOTAL_URL+"/question/paper/select";

    /**
     * 题库练习.接口
     */
    public static final String TEST =ALL_TOTAL_URL+"/question/paper/cycRecord/";

    /**
     * 题库练习.接口
     */
    public static final String UPLOADANSWER =ALL_TOTAL_URL+"/question/paper/makeNext";

    /**
     *每个试卷结束以后进入的试卷
     */
    public static final String UPCOURSE =ALL_TOTAL_URL+"/question/paper/finishPaper";

    /**
     * 我关注的课程
     */
    public static final String CHANGECOURSEFOUCES=ALL_TOTAL_URL+"/mobile/tbCourse/collectCourse/";

    /**
     * Address of the getHotsCourse path under mobile/tbCourse. CHANGECOURSEFOUCES just above ends
     * in a slash and takes an appended segment; this one has no trailing slash and is used as it
     * stands. TEACHERCOLLECTION and ATTENTIONTEACHER further down hold the same string, so either
     * name reaches the same path.
     */
    public static final String HOTKECHENG=ALL_TOTAL_URL+"/mobile/tbCourse/getHotsCourse";
    /**
     * 课程记录的接口
     */
    public static final String COURSRLUBO=ALL_TOTAL_URL+"tbUserRecord/getVideoCourseInfo";
    /**
     * 课程记录的我的课程
     */
    public static final String MYCOURSE=ALL_TOTAL_URL+"/mobile/tbCourse/getMyCourse";
    /**
     * 我的收藏
     */
    public static final String COLLECTION=ALL_TOTAL_URL+"/mobile/user/toUserCollect";
    /**
     * 课程记录的我的老师
     */
    public static final String TEACHERCOLLECTION=ALL_TOTAL_URL+"/mobile/teacher/collectTeacher/";
    /**
     * 关注老师
     */
    public static final String ATTENTIONTEACHER=ALL_TOTAL_URL+"/mobile/teacher/collectTeacher/";
    /**
     * 选择年月日取数据
     */
    public static final String RILIURL=ALL_TOTAL_URL+"tbUserRecord/getUserRecordByTime";
    /**
     *选择日历的日期取数据
     */
    public static final String GETRECORDCOURSE=ALL_TOTAL_URL+"mobile/tbCourse/recordCourse";
    /**
     * 获取用户学习记录的接口
     */
    public static final String TIMEZHUO=ALL_TOTAL_URL+"tbUserRecord/getUserRecord/";
    /**
     * 加入购物车发送信息成功以后返回的订单的编号
     */
    public static final String ADD_INDENTIFY =  ALL_TOTAL_URL+"/mobile/payOrder/add";
    /**
     * 确定以后购买成功以后的订单的编号
     */
    public static final String INDENTFY_JIEKOU =  ALL_TOTAL_URL+"/mobile/payOrder/findOrderDetail";
    /**
     *课程的详情
     * -----------------------课程/视屏部分开始----------------------------
     */
    public static final String COURSEDETAILS =  ALL_TOTAL_URL+"/mobile/tbCourse/courseDetail/";

    /**
     * 绑定孩子
     */
    public static final String BINGCHRILD =  ALL_TOTAL_URL+"mobile/user/bindChilds";

    /**推荐页课程列表
     * 获取推荐页课程列表
     */
    public static final String COURSELIEBIAO =  ALL_TOTAL_URL+"/mobile/tbCourse/getCourseList";
    /**
     * Address of the getMoreCourse path under mobile/tbCourse. It has no trailing slash and takes
     * no appended segment. COURSEDETAILS above does end in a slash and works as a prefix: for
     * course 15 the teacher card builds COURSEDETAILS + "15/0" when no user is cached, and
     * COURSEDETAILS + "15/7" when the cached user ID is 7.
     */
    public static final String SIBOKE =  ALL_TOTAL_URL+"/mobile/tbCourse/getMoreCourse";
    /**
     * 课程记录日历查询接口
     */
    public static final String getChirldurl = ALL_TOTAL_URL+"mobile/tbCourse/getFaceLessonByDate";
    /**
     *查询用户的孩子信息
     */
    public static final String CHIRLDURL = ALL_TOTAL_URL+"mobile/user/getChildInfo";

    //-----------------------------------------公共部分结束----------------------------------------
    //-----------------------------------------订单部分开始----------------------------------------
    /**
     * 轮询接口
     */
    public static final String ISBUYSECUSSED= ALL_TOTAL_URL+"/mobilePhone/paymentUrl/findOrderStatus";
    /**
     * 我的订单
     */
    public static final String MYINDENT = ALL_TOTAL_URL+"/mobile/payOrder/findOrders";
    //-----------------------------------------订单部分结束----------------------------------------
    //---------------------------------------推荐页面允许开始-------------------------------------
    /**
     * 老师推荐接口的地址
     */
    public static final String TEACHERRECOMMENDED=ALL_TOTAL_URL+"/mobile/teacher/getTeacherList";
    /**
     * 轮播图
     */
    public static final String LUNBOTU=ALL_TOTAL_URL+"/mobile/company/getCompanyBanners";
    /**
     * 热门文章的地址
     */
    public static final String HOTCOURSE=ALL_TOTAL_URL+"/mobile/teacher/getHotArticles";

    /**
     * 老师详情的地址
     */
    public static final String TEACHERDETAILS=ALL_TOTAL_URL+"/mobile/teacher/getTeacherInfo/";
    /**
     *签到
     */
    public static final String CHAKNASHIFOUQIANMIN=ALL_TOTAL_URL+"mobile/teacher/signDay";
    /**
     *兑换话费
     */
    public static final String DUIHUAHUAFEI=ALL_TOTAL_URL+"mobile/teacher/addBill";
    /**
     *流量充值
     */
    public static final String LIULINGCHONGZHI=ALL_TOTAL_URL+"mobile/teacher/addFlow";
    /**
     *查询流量记录
     */
    public static final String CHAXUNLIULANG=ALL_TOTAL_URL+"mobile/teacher/getFlows";
    /**
     *积分明细
     */
    public static final String JIFENMINGXI=ALL_TOTAL_URL+"mobile/teacher/getIntegralLists";
    /**
     *积分兑换记录
     */
    public static final String JIFENFUIHUAN=ALL_TOTAL_URL+"mobile/teacher/getIntegralDHLists";
    /**
     * 思博客详情页
     */
    public static final String SIBOKE_DETAILS=ALL_TOTAL_URL+"/mobile/teacher/toTeacherArticle/";


    /**
     * 七牛云空间的地址
     */

    public static final String QINIU = "http://media-bucket.example/";
    /**
     * 我邀请的客户
     */

    public static final String MYUIJAINKEHU = ALL_TOTAL_URL+"tbUserInviteRewardsRecord/findUserVoByUserId";
    /**
     * 选择题目
     */
    public static final String SELETOR_TITLE = ALL_TOTAL_URL+"question/scope/scopeList";
    /**
     * 意见反馈
     */
    public static final String FEEDBACK = ALL_TOTAL_URL+"/mobile/user/feedback";


}
