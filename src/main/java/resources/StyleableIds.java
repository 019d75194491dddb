/*
 * Holds fixed int constants and int arrays of attribute resource ids; nothing here is computed or
 * changed by the class itself. The small constants are plain numbers from 0 to 9, grouped by name
 * as a count, indices, modes and states, and several of them share a value. Every array lists its
 * ids in strictly ascending order with no repeats inside one array, and many ids recur across
 * arrays. Because the arrays are public static final, only the references are fixed, so a write to
 * any element is seen by every reader in the process.
 */
package resources;

/**
 * Id class reflecting the styleable resource ids.
 */
public abstract class StyleableIds {

    /**
     * countThree and indexThree are both 3, so code comparing a count with an index sees them as
     * equal; only the name tells them apart.
     */
    public static final int countThree = 3;
    /**
     * Indices run from 0 to 9. As array positions they are valid only below an array's length, so
     * indexNine fits inside the 29 entries of attrsMaterial but throws
     * ArrayIndexOutOfBoundsException on the single entry of attrsSingle.
     */
    public static final int indexZero = 0;
    public static final int indexOne = 1;
    public static final int indexTwo = 2;
    public static final int indexThree = 3;
    public static final int indexFour = 4;
    public static final int indexFive = 5;
    public static final int indexSix = 6;
    public static final int indexSeven = 7;
    public static final int indexEight = 8;
    public static final int indexNine = 9;
    /**
     * modeZero to modeTwo carry the same values as indexZero to indexTwo and stateZero to
     * stateTwo, so an int alone cannot show which group it came from.
     */
    public static final int modeZero = 0;
    public static final int modeOne = 1;
    public static final int modeTwo = 2;
    /**
     * These share 0, 1 and 2 with the mode constants, so one switch using labels from both groups
     * would have duplicate case labels and fail to compile.
     */
    public static final int stateZero = 0;
    public static final int stateOne = 1;
    public static final int stateTwo = 2;
    /**
     * Twenty-nine ids. Its first two also open attrsCompact, and attrsMaterial[indexOne] is
     * 2130968665.
     */
    public static final int[] attrsMaterial = {
        2130968657,
        2130968665,
        2130968666,
        2130968935,
        2130968936,
        2130968937,
        2130968938,
        2130968939,
        2130968940,
        2130969037,
        2130969066,
        2130969067,
        2130969102,
        2130969246,
        2130969254,
        2130969261,
        2130969262,
        2130969266,
        2130969295,
        2130969320,
        2130969448,
        2130969609,
        2130969668,
        2130969692,
        2130969693,
        2130969859,
        2130969863,
        2130970008,
        2130970023
    };
    /**
     * One id, which also leads attrsIndicator and attrsDrawer; indexZero is its only valid
     * position.
     */
    public static final int[] attrsSingle = {
        16842931
    };
    /**
     * One id, so any index other than indexZero is out of range.
     */
    public static final int[] attrsSimple = {
        16843071
    };
    /**
     * Zero entries, so every index read throws and a loop over it runs no times.
     */
    public static final int[] attrsEmpty = {
    };
    /**
     * Six ids; five of them also appear in attrsMaterial, and only 2130968834 does not.
     */
    public static final int[] attrsCompact = {
        2130968657,
        2130968665,
        2130968834,
        2130969246,
        2130969863,
        2130970023
    };
    /**
     * Two ids, so only indexZero and indexOne are in range; attrsPair[indexOne] is 2130969302.
     */
    public static final int[] attrsPair = {
        2130969132,
        2130969302
    };
    /**
     * Eight ids; its first, 16842994, also leads attrsPopup, attrsSwitch and attrsScroll.
     */
    public static final int[] attrsFlexible = {
        16842994,
        2130968741,
        2130968744,
        2130969437,
        2130969438,
        2130969602,
        2130969792,
        2130969804
    };
    /**
     * Same six ids, in the same order, as attrsNav, but in a separate array object, so == between
     * them is false and a write to one leaves the other unchanged.
     */
    public static final int[] attrsBorder = {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };
    /**
     * Two ids; 16843161 is also the sole entry of attrsHint and the first of attrsPadding.
     */
    public static final int[] attrsRange = {
        16842960,
        16843161
    };
    /**
     * Four ids sharing the leading 16843161 with attrsRange and attrsHint.
     */
    public static final int[] attrsPadding = {
        16843161,
        16843849,
        16843850,
        16843851
    };
    /**
     * Four ids, with the one small value first as ascending order requires.
     */
    public static final int[] attrsOffset = {
        16843033,
        2130969826,
        2130970005,
        2130970006
    };
    /**
     * Four ids; indexThree reaches its last entry, 2130970001.
     */
    public static final int[] attrsCorner = {
        16843074,
        2130969999,
        2130970000,
        2130970001
    };
    /**
     * Seven ids; its first, 16842804, also starts attrsMotion and attrsButton.
     */
    public static final int[] attrsShadow = {
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667
    };
    /**
     * Twenty-two ids; 2130969205 and 2130969214 recur in attrsPicker, together with its last two
     * values.
     */
    public static final int[] attrsMotion = {
        16842804,
        2130968650,
        2130968651,
        2130968652,
        2130968653,
        2130968654,
        2130969080,
        2130969081,
        2130969082,
        2130969083,
        2130969085,
        2130969086,
        2130969087,
        2130969088,
        2130969106,
        2130969169,
        2130969205,
        2130969214,
        2130969349,
        2130969428,
        2130969913,
        2130969968
    };
    /**
     * At 127 entries, the largest array here. Its ascending order lets
     * java.util.Arrays.binarySearch find a value, for example 2130969741, which is also the second
     * id of attrsLabel.
     */
    public static final int[] attrsBehavior = {
        16842839,
        16842926,
        2130968581,
        2130968584,
        2130968585,
        2130968586,
        2130968587,
        2130968588,
        2130968589,
        2130968590,
        2130968591,
        2130968592,
        2130968593,
        2130968594,
        2130968595,
        2130968597,
        2130968598,
        2130968599,
        2130968600,
        2130968601,
        2130968602,
        2130968603,
        2130968604,
        2130968605,
        2130968606,
        2130968607,
        2130968608,
        2130968609,
        2130968610,
        2130968611,
        2130968612,
        2130968613,
        2130968614,
        2130968615,
        2130968620,
        2130968623,
        2130968624,
        2130968625,
        2130968626,
        2130968648,
        2130968714,
        2130968733,
        2130968734,
        2130968735,
        2130968736,
        2130968737,
        2130968746,
        2130968747,
        2130968780,
        2130968791,
        2130968847,
        2130968848,
        2130968849,
        2130968851,
        2130968852,
        2130968853,
        2130968854,
        2130968879,
        2130968881,
        2130968903,
        2130968950,
        2130969056,
        2130969061,
        2130969062,
        2130969069,
        2130969074,
        2130969093,
        2130969094,
        2130969098,
        2130969099,
        2130969101,
        2130969261,
        2130969289,
        2130969433,
        2130969434,
        2130969435,
        2130969436,
        2130969439,
        2130969440,
        2130969441,
        2130969442,
        2130969443,
        2130969444,
        2130969445,
        2130969446,
        2130969447,
        2130969640,
        2130969641,
        2130969642,
        2130969667,
        2130969669,
        2130969700,
        2130969703,
        2130969704,
        2130969705,
        2130969735,
        2130969739,
        2130969741,
        2130969742,
        2130969818,
        2130969819,
        2130969875,
        2130969936,
        2130969938,
        2130969939,
        2130969940,
        2130969942,
        2130969943,
        2130969944,
        2130969945,
        2130969956,
        2130969957,
        2130970027,
        2130970028,
        2130970030,
        2130970031,
        2130970072,
        2130970093,
        2130970094,
        2130970095,
        2130970097,
        2130970098,
        2130970099,
        2130970100,
        2130970101,
        2130970102,
        2130970103
    };
    /**
     * Two ids; the second is shared with attrsBehavior.
     */
    public static final int[] attrsLabel = {
        16843534,
        2130969741
    };
    /**
     * One id, reachable only at indexZero.
     */
    public static final int[] attrsOverlay = {
        2130968631
    };
    /**
     * All six ids reappear in the same order inside attrsCarousel and attrsCalendar, interleaved
     * with four more.
     */
    public static final int[] attrsSpacing = {
        16843247,
        16843248,
        16843249,
        2130969064,
        2130969869,
        2130969870
    };
    /**
     * Three ids; 2130968976 is shared with attrsHeader and 2130968978 with attrsFooter.
     */
    public static final int[] attrsGroup = {
        2130968976,
        2130968978,
        2130968985
    };
    /**
     * Four ids; the third, 2130968976, is the one shared with attrsGroup.
     */
    public static final int[] attrsHeader = {
        2130968974,
        2130968975,
        2130968976,
        2130968986
    };
    /**
     * Ten ids between 2130968972 and 2130968984, so indexNine is its last valid position.
     */
    public static final int[] attrsFooter = {
        2130968972,
        2130968973,
        2130968977,
        2130968978,
        2130968979,
        2130968980,
        2130968981,
        2130968982,
        2130968983,
        2130968984
    };
    /**
     * Five ids; indexFour is its last valid position.
     */
    public static final int[] attrsTint = {
        16843173,
        16843551,
        16844359,
        2130968632,
        2130969344
    };
    /**
     * Four ids, one small value and then three larger ones.
     */
    public static final int[] attrsRipple = {
        16843015,
        2130968738,
        2130968748,
        2130968749
    };
    /**
     * Two ids, so indexTwo and above are out of range.
     */
    public static final int[] attrsAnchor = {
        2130969343,
        2130969847
    };
    /**
     * Seven ids, led by the same value that makes up attrsSingle.
     */
    public static final int[] attrsIndicator = {
        16842931,
        2130969355,
        2130969356,
        2130969357,
        2130969406,
        2130969416,
        2130969417
    };
    /**
     * Twelve ids, more than the highest index constant can reach; positions 10 and 11 need literal
     * numbers.
     */
    public static final int[] attrsSlider = {
        16843250,
        16843251,
        16843252,
        16843253,
        16843254,
        16843255,
        2130969057,
        2130969058,
        2130969059,
        2130969063,
        2130969612,
        2130969670
    };
    /**
     * Eight ids, all from the larger range, in ascending order.
     */
    public static final int[] attrsTrack = {
        2130968643,
        2130968644,
        2130968686,
        2130968846,
        2130969084,
        2130969227,
        2130969816,
        2130969980
    };
    /**
     * Seven consecutive ids, 2130969206 to 2130969212, so attrsToolbar[indexSix] is 2130969212.
     */
    public static final int[] attrsToolbar = {
        2130969206,
        2130969207,
        2130969208,
        2130969209,
        2130969210,
        2130969211,
        2130969212
    };
    /**
     * Ten ids; 2130969214 is shared with attrsMotion and attrsPicker.
     */
    public static final int[] attrsCard = {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130969204,
        2130969213,
        2130969214,
        2130969215,
        2130970062
    };
    /**
     * Twelve ids, all from the smaller range; positions 10 and 11 lie beyond indexNine.
     */
    public static final int[] attrsChip = {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051
    };
    /**
     * Two ids; its first, 16843173, also leads attrsTint.
     */
    public static final int[] attrsBadge = {
        16843173,
        16844052
    };
    /**
     * Nine ids, so indexNine is one past the end.
     */
    public static final int[] attrsTab = {
        16842927,
        16842948,
        16843046,
        16843047,
        16843048,
        2130969067,
        2130969072,
        2130969536,
        2130969784
    };
    /**
     * Four ids, also led by the value of attrsSingle.
     */
    public static final int[] attrsDrawer = {
        16842931,
        16842996,
        16842997,
        16843137
    };
    /**
     * Two ids, reachable at indexZero and indexOne.
     */
    public static final int[] attrsFrame = {
        16843436,
        16843437
    };
    /**
     * Same four ids as attrsList in the same order, held in a separate array.
     */
    public static final int[] attrsInset = {
        16842930,
        16843256,
        2130969120,
        2130969121
    };
    /**
     * Six ids; five of them recur in attrsDialog.
     */
    public static final int[] attrsPanel = {
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232
    };
    /**
     * Twenty-three ids, including five of the six in attrsPanel.
     */
    public static final int[] attrsDialog = {
        16842754,
        16842766,
        16842960,
        16843014,
        16843156,
        16843230,
        16843231,
        16843233,
        16843234,
        16843235,
        16843236,
        16843237,
        16843375,
        2130968596,
        2130968616,
        2130968618,
        2130968633,
        2130968934,
        2130969278,
        2130969279,
        2130969617,
        2130969780,
        2130970033
    };
    /**
     * Nine ids, so attrsMenu[indexEight] is its last, 2130969853.
     */
    public static final int[] attrsMenu = {
        16842926,
        16843052,
        16843053,
        16843054,
        16843055,
        16843056,
        16843057,
        2130969689,
        2130969853
    };
    public static final int[] attrsList = {
        16842930,
        16843256,
        2130969120,
        2130969121
    };
    public static final int[] attrsImage = {
        16843126,
        16843465,
        2130969628
    };
    /**
     * One id, reachable only at indexZero.
     */
    public static final int[] attrsStroke = {
        2130969838
    };
    /**
     * Thirty-five ids, the second-largest array after attrsBehavior.
     */
    public static final int[] attrsText = {
        16842754,
        16842765,
        16842766,
        16842994,
        16843233,
        16843238,
        16843240,
        16843241,
        16843242,
        16843243,
        16843244,
        16843245,
        16843246,
        16843491,
        16844124,
        16844129,
        2130968628,
        2130968630,
        2130969051,
        2130969054,
        2130969108,
        2130969225,
        2130969266,
        2130969276,
        2130969309,
        2130969340,
        2130969351,
        2130969626,
        2130969656,
        2130969740,
        2130969777,
        2130969806,
        2130969868,
        2130970008,
        2130970092
    };
    /**
     * Identical contents to attrsSwitch: four ids with 16842994 first, in a separate array object.
     */
    public static final int[] attrsPopup = {
        16842994,
        16843049,
        16843050,
        2130968629
    };
    public static final int[] attrsSwitch = {
        16842994,
        16843049,
        16843050,
        2130968629
    };
    public static final int[] attrsCheck = {
        16843239,
        2130969303,
        2130969627
    };
    /**
     * Four ids; attrsProgress[indexZero] is 16843039, which also appears in attrsButton.
     */
    public static final int[] attrsProgress = {
        16843039,
        16843040,
        2130969529,
        2130969535
    };
    /**
     * Twenty-three ids, all from the larger range.
     */
    public static final int[] attrsSearch = {
        2130968776,
        2130969060,
        2130969095,
        2130969100,
        2130969672,
        2130969673,
        2130969674,
        2130969675,
        2130969676,
        2130969677,
        2130969678,
        2130969679,
        2130969680,
        2130969681,
        2130969682,
        2130969683,
        2130969684,
        2130969685,
        2130969719,
        2130969738,
        2130969873,
        2130969874,
        2130970107
    };
    public static final int[] attrsSeek = {
        2130969630,
        2130969637
    };
    /**
     * Twelve ids; the three small values come first, following the ascending order.
     */
    public static final int[] attrsTooltip = {
        16842948,
        16842987,
        16842993,
        2130969163,
        2130969164,
        2130969165,
        2130969166,
        2130969167,
        2130969354,
        2130969718,
        2130969815,
        2130969827
    };
    /**
     * Twenty-nine ids, the same count as attrsMaterial.
     */
    public static final int[] attrsButton = {
        16842804,
        16842970,
        16843039,
        16843087,
        16843088,
        16843296,
        16843364,
        2130968636,
        2130968637,
        2130968649,
        2130968656,
        2130968667,
        2130968827,
        2130968924,
        2130969048,
        2130969230,
        2130969245,
        2130969253,
        2130969284,
        2130969351,
        2130969697,
        2130969698,
        2130969732,
        2130969733,
        2130969734,
        2130969858,
        2130969867,
        2130970066,
        2130970078
    };
    public static final int[] attrsScroll = {
        16842994,
        16843062,
        2130968622,
        2130969542,
        2130969737,
        2130969789
    };
    /**
     * Five ids; the last, 2130969668, also appears in attrsMaterial and attrsLayout.
     */
    public static final int[] attrsFlow = {
        16842930,
        16843126,
        16843131,
        16843362,
        2130969668
    };
    public static final int[] attrsNav = {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };
    /**
     * One id, the same value that leads attrsPadding.
     */
    public static final int[] attrsHint = {
        16843161
    };
    /**
     * Fourteen ids, so positions past indexNine need literal numbers.
     */
    public static final int[] attrsSheet = {
        16843044,
        16843045,
        16843074,
        2130969791,
        2130969820,
        2130969871,
        2130969872,
        2130969876,
        2130969991,
        2130969992,
        2130969993,
        2130970039,
        2130970051,
        2130970052
    };
    /**
     * Same ten ids as attrsCalendar, in a separate array; it holds every entry of attrsSpacing.
     */
    public static final int[] attrsCarousel = {
        16843247,
        16843248,
        16843249,
        16843627,
        16843628,
        2130969064,
        2130969869,
        2130969870,
        2130969877,
        2130969878
    };
    public static final int[] attrsCalendar = {
        16843247,
        16843248,
        16843249,
        16843627,
        16843628,
        2130969064,
        2130969869,
        2130969870,
        2130969877,
        2130969878
    };
    /**
     * Sixteen ids; its last two match the last two of attrsMotion.
     */
    public static final int[] attrsPicker = {
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130969205,
        2130969214,
        2130969913,
        2130969968
    };
    /**
     * Thirty ids; it shares 2130968935 to 2130968940 with attrsMaterial.
     */
    public static final int[] attrsLayout = {
        16842927,
        16843072,
        2130968739,
        2130968835,
        2130968836,
        2130968935,
        2130968936,
        2130968937,
        2130968938,
        2130968939,
        2130968940,
        2130969448,
        2130969450,
        2130969527,
        2130969537,
        2130969606,
        2130969607,
        2130969668,
        2130969859,
        2130969861,
        2130969862,
        2130970008,
        2130970012,
        2130970013,
        2130970014,
        2130970015,
        2130970016,
        2130970017,
        2130970020,
        2130970021
    };
    /**
     * Five ids; indexFour reaches its last, 2130969979.
     */
    public static final int[] attrsRadio = {
        16842752,
        16842970,
        2130969632,
        2130969635,
        2130969979
    };
    public static final int[] attrsStepper = {
        16842964,
        2130968667,
        2130968668
    };
    /**
     * Three ids, so indexTwo is its last valid position.
     */
    public static final int[] attrsAlert = {
        16842960,
        16842994,
        16842995
    };
}
