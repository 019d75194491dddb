/*
 * Holds named int constants of two kinds. The first kind is literal values for letter-named ids:
 * lowercase and uppercase groups with no suffix, 0 and 1, plus a 2 suffix for lowercase a to u
 * only. The second kind is view ids copied from com.norviria.R.id fields. Every literal is a
 * compile-time constant that javac copies into any class that reads it, so changing one means
 * rebuilding every caller, not only this class.
 */
package com.norvofen.everestdb;

/**
 * Being abstract, the class can't be created with new; since every member is static, callers read
 * each value as ResourceIds.name.
 */
public abstract class ResourceIds {
    /**
     * Lowercase alphabet a => c
     */
    public static final int resIdLca = 2131361845;
    /**
     * Across the literal block, values rise strictly from series to series: every no-suffix id
     * (lowercase, then uppercase), then every 0 id, then every 1 id, then the 2 ids. For example,
     * resIdUcZ is 2131362074 and resIdLca0 is 2131362075, so no two literals are equal.
     */
    public static final int resIdLca0 = 2131362075;
    /**
     * resIdLca1 (2131362503) is one above resIdUcZ0 (2131362502), the last value of the 0 series.
     */
    public static final int resIdLca1 = 2131362503;
    /**
     * resIdLca2 (2131362827) is one above resIdUcZ1 (2131362826), the end of the 1 series. Code
     * that picks a 2 constant by letter finds none for v to z or for any uppercase letter.
     */
    public static final int resIdLca2 = 2131362827;

    /**
     * Gaps are uneven: resIdLcb is one above resIdLca, yet resIdLcc (2131361848) is two above
     * resIdLcb, so an id can't be found by adding an offset to a neighbour.
     */
    public static final int resIdLcb = 2131361846;
    /**
     * The distance from a letter's plain id to its 0 id also varies: 2131362075 − 2131361845 = 230
     * for a, 230 for b, but 2131362077 − 2131361848 = 229 for c.
     */
    public static final int resIdLcb0 = 2131362076;
    public static final int resIdLcb1 = 2131362504;
    /**
     * resIdLcb2 is three above resIdLca2, while resIdLcb1 is only one above resIdLca1.
     */
    public static final int resIdLcb2 = 2131362830;

    public static final int resIdLcc = 2131361848;
    public static final int resIdLcc0 = 2131362077;
    public static final int resIdLcc1 = 2131362505;
    public static final int resIdLcc2 = 2131362831;
    /**
     * Lowercase alphabet d => f
     */
    public static final int resIdLcd = 2131361849;
    public static final int resIdLcd0 = 2131362078;
    /**
     * The 1 series steps by exactly one from resIdLca1 (2131362503) to resIdLcd1 (2131362506),
     * then by 16 to resIdLce1.
     */
    public static final int resIdLcd1 = 2131362506;
    public static final int resIdLcd2 = 2131362833;

    /**
     * resIdLce (2131361878) is 29 above resIdLcd (2131361849), the largest step among the plain
     * ids of a to f, whose other steps are 1, 2, 1 and 1.
     */
    public static final int resIdLce = 2131361878;
    public static final int resIdLce0 = 2131362079;
    public static final int resIdLce1 = 2131362522;
    public static final int resIdLce2 = 2131362834;

    public static final int resIdLcf = 2131361879;
    public static final int resIdLcf0 = 2131362080;
    /**
     * resIdLcf1 (2131362524) is two above resIdLce1, so the 1 series also skips values here.
     */
    public static final int resIdLcf1 = 2131362524;
    public static final int resIdLcf2 = 2131362835;
    /**
     * Lowercase alphabet g => i
     */
    public static final int resIdLcg = 2131361880;
    public static final int resIdLcg0 = 2131362081;
    public static final int resIdLcg1 = 2131362525;
    public static final int resIdLcg2 = 2131362837;

    public static final int resIdLch = 2131361883;
    public static final int resIdLch0 = 2131362082;
    public static final int resIdLch1 = 2131362526;
    public static final int resIdLch2 = 2131362838;

    /**
     * resIdLci is 13 above resIdLch (2131361883), another uneven gap in the plain series.
     */
    public static final int resIdLci = 2131361896;
    public static final int resIdLci0 = 2131362083;
    public static final int resIdLci1 = 2131362527;
    public static final int resIdLci2 = 2131362839;

    /**
     * Lowercase alphabet j => l
     */
    public static final int resIdLcj = 2131361907;
    /**
     * resIdLca0 through resIdLcj0 are ten consecutive values, 2131362075 to 2131362084, the
     * longest unbroken run in the 0 series; resIdLck0 then jumps 44, to 2131362128.
     */
    public static final int resIdLcj0 = 2131362084;
    public static final int resIdLcj1 = 2131362528;
    public static final int resIdLcj2 = 2131362842;

    public static final int resIdLck = 2131361917;
    public static final int resIdLck0 = 2131362128;
    /**
     * resIdLck1 (2131362532) is four above resIdLcj1 (2131362528).
     */
    public static final int resIdLck1 = 2131362532;
    public static final int resIdLck2 = 2131362843;

    public static final int resIdLcl = 2131361920;
    /**
     * resIdLcl0 (2131362145) is 17 above resIdLck0, and resIdLcm0 is a further 40 up, at
     * 2131362185.
     */
    public static final int resIdLcl0 = 2131362145;
    public static final int resIdLcl1 = 2131362537;
    public static final int resIdLcl2 = 2131362845;

    /**
     * Lowercase alphabet m => o
     */
    public static final int resIdLcm = 2131361923;
    public static final int resIdLcm0 = 2131362185;
    public static final int resIdLcm1 = 2131362538;
    public static final int resIdLcm2 = 2131362846;

    public static final int resIdLcn = 2131361925;
    /**
     * resIdLcm0, resIdLcn0 and resIdLco0 are consecutive (2131362185 to 2131362187), but their 1
     * ids are not: 2131362538, 2131362544, 2131362545.
     */
    public static final int resIdLcn0 = 2131362186;
    public static final int resIdLcn1 = 2131362544;
    public static final int resIdLcn2 = 2131362848;

    public static final int resIdLco = 2131361931;
    public static final int resIdLco0 = 2131362187;
    public static final int resIdLco1 = 2131362545;
    public static final int resIdLco2 = 2131362849;

    /**
     * Lowercase alphabet p => r
     */
    public static final int resIdLcp = 2131361932;
    /**
     * resIdLcp0 through resIdLcr0 run consecutively from 2131362192 to 2131362194.
     */
    public static final int resIdLcp0 = 2131362192;
    public static final int resIdLcp1 = 2131362548;
    public static final int resIdLcp2 = 2131362851;

    public static final int resIdLcq = 2131361938;
    public static final int resIdLcq0 = 2131362193;
    public static final int resIdLcq1 = 2131362566;
    public static final int resIdLcq2 = 2131362852;

    public static final int resIdLcr = 2131361952;
    public static final int resIdLcr0 = 2131362194;
    /**
     * resIdLcr1 (2131362600) is 34 above resIdLcq1 (2131362566).
     */
    public static final int resIdLcr1 = 2131362600;
    public static final int resIdLcr2 = 2131362855;

    /**
     * Lowercase alphabet s => u
     */
    public static final int resIdLcs = 2131361953;
    public static final int resIdLcs0 = 2131362213;
    /**
     * resIdLcs1 (2131362636) is 36 above resIdLcr1; resIdLct1 adds 15 more.
     */
    public static final int resIdLcs1 = 2131362636;
    public static final int resIdLcs2 = 2131362856;

    public static final int resIdLct = 2131361956;
    public static final int resIdLct0 = 2131362214;
    public static final int resIdLct1 = 2131362651;
    public static final int resIdLct2 = 2131362857;

    public static final int resIdLcu = 2131361977;
    public static final int resIdLcu0 = 2131362216;
    public static final int resIdLcu1 = 2131362656;
    /**
     * resIdLcu2 (2131362886) is 29 above resIdLct2, the last value of the 2 series and the largest
     * literal in the class; the smallest is resIdLca (2131361845).
     */
    public static final int resIdLcu2 = 2131362886;

    /**
     * Lowercase alphabet v => x
     */
    public static final int resIdLcv = 2131361980;
    /**
     * From v to z each lowercase letter has three constants (plain, 0 and 1), and the uppercase
     * groups follow the same three-constant pattern.
     */
    public static final int resIdLcv0 = 2131362228;
    public static final int resIdLcv1 = 2131362657;

    /**
     * resIdLcw (2131362006) is 26 above resIdLcv (2131361980).
     */
    public static final int resIdLcw = 2131362006;
    public static final int resIdLcw0 = 2131362229;
    public static final int resIdLcw1 = 2131362658;

    public static final int resIdLcx = 2131362018;
    public static final int resIdLcx0 = 2131362259;
    public static final int resIdLcx1 = 2131362660;

    /**
     * Lowercase alphabet y => z
     */
    public static final int resIdLcy = 2131362022;
    public static final int resIdLcy0 = 2131362266;
    public static final int resIdLcy1 = 2131362663;

    /**
     * resIdLcz (2131362033) is the last lowercase plain id; resIdUcA continues the same rising
     * series at 2131362034.
     */
    public static final int resIdLcz = 2131362033;
    public static final int resIdLcz0 = 2131362269;
    public static final int resIdLcz1 = 2131362677;
    /**
     * Uppercase alphabet A => C
     */
    public static final int resIdUcA = 2131362034;
    /**
     * resIdUcA0 (2131362278) is nine above resIdLcz0 (2131362269), so the 0 series also crosses
     * from lowercase to uppercase in one rising run.
     */
    public static final int resIdUcA0 = 2131362278;
    public static final int resIdUcA1 = 2131362702;

    /**
     * resIdUcB (2131362044) is ten above resIdUcA, after which resIdUcC is just one higher.
     */
    public static final int resIdUcB = 2131362044;
    public static final int resIdUcB0 = 2131362287;
    public static final int resIdUcB1 = 2131362704;

    public static final int resIdUcC = 2131362045;
    public static final int resIdUcC0 = 2131362292;
    public static final int resIdUcC1 = 2131362705;
    /**
     * Uppercase alphabet D => F
     */
    public static final int resIdUcD = 2131362048;
    /**
     * The plain uppercase ids from resIdUcD (2131362048) to resIdUcJ (2131362054) are seven
     * consecutive values.
     */
    public static final int resIdUcD0 = 2131362296;
    public static final int resIdUcD1 = 2131362708;

    public static final int resIdUcE = 2131362049;
    public static final int resIdUcE0 = 2131362303;
    public static final int resIdUcE1 = 2131362710;

    public static final int resIdUcF = 2131362050;
    public static final int resIdUcF0 = 2131362308;
    public static final int resIdUcF1 = 2131362711;
    /**
     * Uppercase alphabet G => I
     */
    public static final int resIdUcG = 2131362051;
    /**
     * resIdUcG0 (2131362336) is 28 above resIdUcF0 (2131362308).
     */
    public static final int resIdUcG0 = 2131362336;
    public static final int resIdUcG1 = 2131362742;

    public static final int resIdUcH = 2131362052;
    public static final int resIdUcH0 = 2131362338;
    public static final int resIdUcH1 = 2131362744;

    public static final int resIdUcI = 2131362053;
    public static final int resIdUcI0 = 2131362339;
    public static final int resIdUcI1 = 2131362745;
    /**
     * Uppercase alphabet J => L
     */
    public static final int resIdUcJ = 2131362054;
    public static final int resIdUcJ0 = 2131362349;
    public static final int resIdUcJ1 = 2131362746;

    /**
     * resIdUcK (2131362056) skips one value after resIdUcJ, and then resIdUcL to resIdUcR run
     * consecutively up to 2131362063.
     */
    public static final int resIdUcK = 2131362056;
    /**
     * resIdUcK0, resIdUcL0 and resIdUcM0 are consecutive (2131362379 to 2131362381).
     */
    public static final int resIdUcK0 = 2131362379;
    public static final int resIdUcK1 = 2131362747;

    public static final int resIdUcL = 2131362057;
    public static final int resIdUcL0 = 2131362380;
    public static final int resIdUcL1 = 2131362748;
    /**
     * Uppercase alphabet M => O
     */
    public static final int resIdUcM = 2131362058;
    public static final int resIdUcM0 = 2131362381;
    public static final int resIdUcM1 = 2131362753;

    public static final int resIdUcN = 2131362059;
    public static final int resIdUcN0 = 2131362383;
    public static final int resIdUcN1 = 2131362757;

    public static final int resIdUcO = 2131362060;
    public static final int resIdUcO0 = 2131362386;
    public static final int resIdUcO1 = 2131362758;
    /**
     * Uppercase alphabet P => R
     */
    public static final int resIdUcP = 2131362061;
    public static final int resIdUcP0 = 2131362387;
    public static final int resIdUcP1 = 2131362766;

    public static final int resIdUcQ = 2131362062;
    public static final int resIdUcQ0 = 2131362394;
    public static final int resIdUcQ1 = 2131362768;

    public static final int resIdUcR = 2131362063;
    public static final int resIdUcR0 = 2131362395;
    public static final int resIdUcR1 = 2131362769;
    /**
     * Uppercase alphabet S => U
     */
    public static final int resIdUcS = 2131362066;
    public static final int resIdUcS0 = 2131362397;
    public static final int resIdUcS1 = 2131362771;

    public static final int resIdUcT = 2131362067;
    /**
     * resIdUcT0 (2131362432) is 35 above resIdUcS0 (2131362397).
     */
    public static final int resIdUcT0 = 2131362432;
    public static final int resIdUcT1 = 2131362775;

    public static final int resIdUcU = 2131362068;
    public static final int resIdUcU0 = 2131362433;
    public static final int resIdUcU1 = 2131362776;
    /**
     * Uppercase alphabet V => X
     */
    public static final int resIdUcV = 2131362069;
    public static final int resIdUcV0 = 2131362435;
    public static final int resIdUcV1 = 2131362777;

    public static final int resIdUcW = 2131362070;
    /**
     * resIdUcW0 (2131362477) is 42 above resIdUcV0, and resIdUcX0 is 23 higher still.
     */
    public static final int resIdUcW0 = 2131362477;
    public static final int resIdUcW1 = 2131362778;

    public static final int resIdUcX = 2131362071;
    public static final int resIdUcX0 = 2131362500;
    /**
     * resIdUcX1 (2131362824) is 46 above resIdUcW1 (2131362778), the largest step in the uppercase
     * 1 ids.
     */
    public static final int resIdUcX1 = 2131362824;
    /**
     * Uppercase alphabet Y => Z
     */
    public static final int resIdUcY = 2131362073;
    public static final int resIdUcY0 = 2131362501;
    public static final int resIdUcY1 = 2131362825;

    /**
     * resIdUcZ (2131362074) ends the plain series; resIdLca0 is the next value up.
     */
    public static final int resIdUcZ = 2131362074;
    public static final int resIdUcZ0 = 2131362502;
    /**
     * resIdUcZ1 (2131362826) ends the 1 series, and resIdLca2 is one above it.
     */
    public static final int resIdUcZ1 = 2131362826;

    // View ids of the mini-app and checkout screens.
    public static final int accountNameRow = com.norviria.R.id.accountNameRow;
    /**
     * Each field below copies a field of com.norviria.R.id. If that source field is a compile-time
     * constant, javac copies its number in here; otherwise the value is read once, when
     * ResourceIds is initialized.
     */
    public static final int actionButton = com.norviria.R.id.actionButton;
    public static final int actionText = com.norviria.R.id.actionText;
    public static final int addressText = com.norviria.R.id.addressText;
    public static final int balanceAmount = com.norviria.R.id.balanceAmount;
    public static final int balanceLabel = com.norviria.R.id.balanceLabel;
    public static final int balanceNote = com.norviria.R.id.balanceNote;
    public static final int billingAddressRow = com.norviria.R.id.billingAddressRow;
    public static final int card = com.norviria.R.id.card;
    public static final int checkBox = com.norviria.R.id.checkBox;
    public static final int closeButton = com.norviria.R.id.closeButton;
    public static final int doneButton = com.norviria.R.id.doneButton;
    public static final int errorContainer = com.norviria.R.id.errorContainer;
    public static final int errorImage = com.norviria.R.id.errorImage;
    public static final int errorMessage = com.norviria.R.id.errorMessage;
    public static final int fragmentContainer = com.norviria.R.id.fragmentContainer;
    public static final int icon = com.norviria.R.id.icon;
    public static final int itemList = com.norviria.R.id.itemList;
    public static final int label = com.norviria.R.id.label;
    public static final int loadFundButton = com.norviria.R.id.loadFundButton;
    public static final int otpInput = com.norviria.R.id.otpInput;
    public static final int otpMessage = com.norviria.R.id.otpMessage;
    public static final int otpSubmitButton = com.norviria.R.id.otpSubmitButton;
    public static final int payButton = com.norviria.R.id.payButton;
    public static final int paymentDetailsHeader = com.norviria.R.id.paymentDetailsHeader;
    public static final int paymentMethodRow = com.norviria.R.id.paymentMethodRow;
    public static final int progressBar = com.norviria.R.id.progressBar;
    public static final int radioButton = com.norviria.R.id.radioButton;
    public static final int resultDescription = com.norviria.R.id.resultDescription;
    public static final int resultIcon = com.norviria.R.id.resultIcon;
    public static final int resultNotes = com.norviria.R.id.resultNotes;
    public static final int resultTitle = com.norviria.R.id.resultTitle;
    public static final int retryButton = com.norviria.R.id.retryButton;
    public static final int rowTitle = com.norviria.R.id.rowTitle;
    public static final int rowValue = com.norviria.R.id.rowValue;
    public static final int sheetTitle = com.norviria.R.id.sheetTitle;
    public static final int swipeRefreshLayout = com.norviria.R.id.swipeRefreshLayout;
    public static final int title = com.norviria.R.id.title;
    public static final int toolbar = com.norviria.R.id.toolbar;
    public static final int webViewContainer = com.norviria.R.id.webViewContainer;
    public static final int subText = com.norviria.R.id.subText;
    /**
     * Several names here drop the source prefix: avatar reads content_avatar, badge reads
     * content_badge, and so on through replyCount, so trace an id by the right-hand side, not by
     * this field name.
     */
    public static final int avatar = com.norviria.R.id.content_avatar;
    public static final int badge = com.norviria.R.id.content_badge;
    public static final int divider = com.norviria.R.id.content_divider;
    /**
     * name holds content_name; the account name id is the separate accountName field near the end.
     */
    public static final int name = com.norviria.R.id.content_name;
    public static final int meta = com.norviria.R.id.content_meta;
    public static final int body = com.norviria.R.id.content_body;
    public static final int reaction = com.norviria.R.id.content_reaction;
    public static final int replyCount = com.norviria.R.id.content_reply_count;
    public static final int appBar = com.norviria.R.id.appBar;
    public static final int recyclerView = com.norviria.R.id.recyclerView;
    /**
     * swipeRefreshLayout, refreshLayout and swipeRefresh copy three separately named source
     * fields, so pick one by its R.id name, not by the similar Java names.
     */
    public static final int refreshLayout = com.norviria.R.id.refreshLayout;
    public static final int commentList = com.norviria.R.id.commentList;
    public static final int commentCount = com.norviria.R.id.commentCount;
    /**
     * likeCount, likesLabel and likesCounterView each copy a different source field, as do the
     * matching dislike fields.
     */
    public static final int likeCount = com.norviria.R.id.likeCount;
    public static final int dislikeCount = com.norviria.R.id.dislikeCount;
    public static final int likedUsers = com.norviria.R.id.likedUsers;
    public static final int likeButton = com.norviria.R.id.likeButton;
    public static final int dislikeButton = com.norviria.R.id.dislikeButton;
    public static final int commentInput = com.norviria.R.id.commentInput;
    public static final int sendButton = com.norviria.R.id.sendButton;
    public static final int userAvatar = com.norviria.R.id.userAvatar;
    public static final int menuAnchor = com.norviria.R.id.menuAnchor;
    public static final int commentBar = com.norviria.R.id.commentBar;
    public static final int swipeRefresh = com.norviria.R.id.swipeRefresh;
    public static final int commentPrompt = com.norviria.R.id.commentPrompt;
    public static final int likesLabel = com.norviria.R.id.likesLabel;
    public static final int dislikesLabel = com.norviria.R.id.dislikesLabel;
    public static final int pendingMessage = com.norviria.R.id.pendingMessage;
    public static final int repliesCount = com.norviria.R.id.repliesCount;
    public static final int commentView = com.norviria.R.id.commentView;
    public static final int repliesDivider = com.norviria.R.id.repliesDivider;
    public static final int messageTextView = com.norviria.R.id.messageTextView;
    public static final int messageIconView = com.norviria.R.id.messageIconView;
    public static final int postThumbnailView = com.norviria.R.id.postThumbnailView;
    public static final int postTitleView = com.norviria.R.id.postTitleView;
    public static final int commentsCounterView = com.norviria.R.id.commentsCounterView;
    public static final int likesCounterView = com.norviria.R.id.likesCounterView;
    public static final int dislikesCounterView = com.norviria.R.id.dislikesCounterView;
    public static final int likedUsersView = com.norviria.R.id.likedUsersView;
    public static final int postLinkView = com.norviria.R.id.postLinkView;
    public static final int likeButtonView = com.norviria.R.id.likeButtonView;
    public static final int dislikeButtonView = com.norviria.R.id.dislikeButtonView;
    public static final int contentList = com.norviria.R.id.contentList;
    public static final int emptyContainer = com.norviria.R.id.emptyContainer;
    // View ids of the notification settings screen.
    public static final int switchRow = com.norviria.R.id.switchRow;
    /**
     * These switch fields keep the source names unchanged, so each Java name equals its R.id name.
     */
    public static final int switchTitle = com.norviria.R.id.switchTitle;
    public static final int switchProgress = com.norviria.R.id.switchProgress;
    public static final int toggle = com.norviria.R.id.toggle;
    public static final int switchSubtitle = com.norviria.R.id.switchSubtitle;
    // View ids of the card and web screen bindings.
    public static final int primaryButton = com.norviria.R.id.primaryButton;
    /**
     * primaryButton, secondaryButton and tertiaryButton copy three distinct source fields, one per
     * button name.
     */
    public static final int secondaryButton = com.norviria.R.id.secondaryButton;
    public static final int tertiaryButton = com.norviria.R.id.tertiaryButton;
    public static final int thumbnail = com.norviria.R.id.thumbnail;
    public static final int lottieView = com.norviria.R.id.lottieView;
    public static final int titleText = com.norviria.R.id.titleText;
    public static final int captionText = com.norviria.R.id.captionText;
    public static final int labelOne = com.norviria.R.id.labelOne;
    public static final int labelTwo = com.norviria.R.id.labelTwo;
    public static final int labelThree = com.norviria.R.id.labelThree;
    public static final int labelFour = com.norviria.R.id.labelFour;
    public static final int labelFive = com.norviria.R.id.labelFive;
    public static final int frameLayout = com.norviria.R.id.frameLayout;
    public static final int bottomBar = com.norviria.R.id.bottomBar;
    public static final int webView = com.norviria.R.id.webView;
    public static final int contentLayout = com.norviria.R.id.contentLayout;
    public static final int errorGroup = com.norviria.R.id.errorGroup;
    public static final int loadingGroup = com.norviria.R.id.loadingGroup;
    public static final int animation = com.norviria.R.id.animation;
    public static final int loadingBar = com.norviria.R.id.loadingBar;
    public static final int subtitleText = com.norviria.R.id.subtitleText;
    public static final int messageText = com.norviria.R.id.messageText;
    /**
     * firstItem to fourthItem copy camelCase source names, while the option fields below map
     * snake-case sources such as option_first to camelCase names.
     */
    public static final int firstItem = com.norviria.R.id.firstItem;
    public static final int secondItem = com.norviria.R.id.secondItem;
    public static final int thirdItem = com.norviria.R.id.thirdItem;
    public static final int fourthItem = com.norviria.R.id.fourthItem;
    /**
     * optionFirst reads R.id.option_first; the snake-case name lives only on the right-hand side.
     */
    public static final int optionFirst = com.norviria.R.id.option_first;
    public static final int optionSecond = com.norviria.R.id.option_second;
    public static final int optionThird = com.norviria.R.id.option_third;
    public static final int optionIcon = com.norviria.R.id.option_icon;
    public static final int optionLabel = com.norviria.R.id.option_label;
    /**
     * Unlike recyclerView above, recycler_view keeps the source's snake-case name; the two copy
     * different fields, R.id.recyclerView and R.id.recycler_view.
     */
    public static final int recycler_view = com.norviria.R.id.recycler_view;
    public static final int empty_view = com.norviria.R.id.empty_view;
    public static final int empty_text = com.norviria.R.id.empty_text;
    /**
     * The account fields read the account_ prefixed ids: accountAvatar is account_avatar,
     * accountName is account_name.
     */
    public static final int accountAvatar = com.norviria.R.id.account_avatar;
    public static final int accountBadge = com.norviria.R.id.account_badge;
    public static final int accountLoadingProgress = com.norviria.R.id.account_loading_progress;
    public static final int accountName = com.norviria.R.id.account_name;
    /**
     * container reads R.id.account_container, not a generic container id; it closes the account_
     * group.
     */
    public static final int container = com.norviria.R.id.account_container;
}
