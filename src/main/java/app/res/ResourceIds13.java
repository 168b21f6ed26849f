/*
 * Maps names to packed Android resource ids in package byte 0x7F and type byte 0x13, so callers
 * can hand an int to the platform's resource lookup. A named block covers entries 0x1E to 0x7E,
 * and a hex-named block follows from 0x7F to 0x42C, each listed in ascending order. Every field is
 * a non-final static int, so callers read its value at run time rather than inlining it, and none
 * can be a switch case label. No method or shared state exists, so no call order applies.
 */
package app.res;

// Store int resource IDs instead of constant variables.
public final class ResourceIds13 {
    
    /**
     * Fields the code reads by name hold the value res/values/public.xml pins for that resource;
     * the other names spell the value in hex: 0x7F130000 is 2131951616, and entry 0x1E adds 30, giving
     * 2131951646. Any edit must keep a name and its value in step.
     */
    public static int actionBarHomeIcon = 2131951646;
    /**
     * add_to_favourites_encouragement_accept_button is entry 0x20, 32, giving 2131951648. Entry
     * 0x1F between it and actionBarHomeIcon at 30 has no field in this class, so 2131951647 has no
     * name here.
     */
    public static int add_to_favourites_encouragement_accept_button = 2131951648;
    public static int add_to_favourites_encouragement_description = 2131951649;
    public static int add_to_favourites_encouragement_title = 2131951650;
    /**
     * Named values rise in the order the names sort by character code. That is why
     * add_to_shopping_list (entry 0x23) comes before added_to_shopping_list (entry 0x24): the
     * underscore, code 95, sorts below the letter e, code 101.
     */
    public static int add_to_shopping_list = 2131951651;
    public static int added_to_shopping_list = 2131951652;
    public static int apply_button_text = 2131951653;
    public static int badgeHeaderTitle = 2131951654;
    /**
     * brandIdKey is entry 0x2A, 42, after badgeHeaderTitle at 0x26. The three entries 0x27 to
     * 0x29, 2131951655 to 2131951657, have no field in this class.
     */
    public static int brandIdKey = 2131951658;
    public static int challengePathSegment = 2131951659;
    /**
     * checked is entry 46 (0x2E) and unchecked is entry 122 (0x7A). They are separate resources
     * with unrelated ids, so code choosing between them has to pick the field, as no fixed offset
     * links them.
     */
    public static int checked = 2131951662;
    public static int confirmButton = 2131951663;
    public static int congratulationsMessage = 2131951664;
    public static int darkName = 2131951668;
    public static int defaultHeaderTitle = 2131951669;
    /**
     * The three dortaBex fields take consecutive entries 54, 55 and 56. Here the sort order of the
     * names and the entry order run together without a gap.
     */
    public static int dortaBexSegment1FallbackTitle = 2131951670;
    public static int dortaBexSegment2FallbackTitle = 2131951671;
    public static int dortaBexTitle = 2131951672;
    public static int expensesTitle = 2131951673;
    /**
     * noBrowserMessage (0x3A) comes before no_selected_shops (0x3B) because an uppercase B, code
     * 66, sorts below the underscore, code 95.
     */
    public static int noBrowserMessage = 2131951674;
    public static int no_selected_shops = 2131951675;
    /**
     * This field is entry 61 (0x3D), and the denied description that follows it is entry 65. The
     * three entries 62 to 64 between them, 2131951678 to 2131951680, have no name in this class.
     */
    public static int notification_permission_denied_encouragement_accept_button = 2131951677;
    public static int notification_permission_denied_encouragement_description = 2131951681;
    public static int notification_permission_encouragement_accept_button = 2131951682;
    public static int notification_permission_encouragement_decline_button = 2131951683;
    public static int notification_permission_encouragement_description = 2131951684;
    public static int notification_permission_encouragement_title = 2131951685;
    public static int offerStatusActual = 2131951686;
    public static int offerStatusSoon = 2131951687;
    /**
     * other_selected_shops_count is entry 0x4A, 74. offerStatusSoon above it is entry 71, so
     * entries 72 and 73 have no field.
     */
    public static int other_selected_shops_count = 2131951690;
    public static int prideRelFallbackTitle = 2131951692;
    public static int prideRelTitle = 2131951693;
    public static int profileTitleGuest = 2131951695;
    public static int profileTitleNoName = 2131951696;
    public static int proposedPhrasesEncouragementText = 2131951698;
    public static int proxiCloudApiKey = 2131951699;
    public static int roName = 2131951700;
    /**
     * shareLeafletFinishText jumps to entry 0x5C, 92, from roName at 84. shareTicketChooserTitle
     * below jumps again to entry 101. Each jump is a run of entries that no field here names.
     */
    public static int shareLeafletFinishText = 2131951708;
    public static int shareLeafletText = 2131951709;
    public static int shareTicketChooserTitle = 2131951717;
    public static int shareTicketText = 2131951719;
    public static int shoppingListFallbackTitle = 2131951722;
    public static int shoppingListTitle = 2131951724;
    public static int signInTitle = 2131951725;
    public static int signUpTitle = 2131951726;
    public static int snackbarMessage = 2131951729;
    public static int stepProgressFormat = 2131951730;
    public static int unchecked = 2131951738;
    public static int update_snackbar_action = 2131951740;
    public static int update_snackbar_message = 2131951741;
    /**
     * validation_error, entry 0x7E (126), is the last named field. The hex-named block resumes at
     * 0x7F with no gap, so both blocks together form one ascending run of values.
     */
    public static int validation_error = 2131951742;
    /**
     * A Java identifier cannot start with a digit, hence the "id" prefix. The rest is the whole id
     * in lowercase hex, so 7f13007f is 2131951616 + 127 = 2131951743.
     */
    public static int id7f13007f = 2131951743;
    public static int id7f130088 = 2131951752;
    public static int id7f130089 = 2131951753;
    public static int id7f13008a = 2131951754;
    public static int id7f13008b = 2131951755;
    public static int id7f13008e = 2131951758;
    public static int id7f13008f = 2131951759;
    public static int id7f1300a4 = 2131951780;
    public static int id7f1300a6 = 2131951782;
    public static int id7f1300a7 = 2131951783;
    public static int id7f1300ae = 2131951790;
    public static int id7f1300b5 = 2131951797;
    public static int id7f1300b6 = 2131951798;
    public static int id7f1300b7 = 2131951799;
    public static int id7f1300b8 = 2131951800;
    public static int id7f1300bb = 2131951803;
    public static int id7f1300c1 = 2131951809;
    /**
     * Lone entries such as 0xD1 (209, giving 2131951825) and 0xD8 (216, giving 2131951832) sit
     * between runs of consecutive ones. An id whose index is absent from this list has no name in
     * this class.
     */
    public static int id7f1300d1 = 2131951825;
    public static int id7f1300d8 = 2131951832;
    public static int id7f1300dc = 2131951836;
    public static int id7f1300dd = 2131951837;
    public static int id7f1300e0 = 2131951840;
    public static int id7f1300e1 = 2131951841;
    public static int id7f1300e2 = 2131951842;
    public static int id7f1300e3 = 2131951843;
    public static int id7f1300e4 = 2131951844;
    public static int id7f1300e5 = 2131951845;
    public static int id7f1300e6 = 2131951846;
    public static int id7f1300e7 = 2131951847;
    public static int id7f1300ef = 2131951855;
    public static int id7f1300f0 = 2131951856;
    public static int id7f1300f7 = 2131951863;
    public static int id7f1300fb = 2131951867;
    public static int id7f1300fc = 2131951868;
    public static int id7f1300fd = 2131951869;
    public static int id7f1300fe = 2131951870;
    public static int id7f1300ff = 2131951871;
    /**
     * Entry 0x0100, 256, is the first index needing more than one byte. 0x7F130000 + 0x0100 =
     * 2131951872, and the carry out of 0xFF stays inside the low 16 bits, so the type byte is
     * unchanged.
     */
    public static int id7f130100 = 2131951872;
    public static int id7f130101 = 2131951873;
    public static int id7f130106 = 2131951878;
    public static int id7f130107 = 2131951879;
    public static int id7f130108 = 2131951880;
    public static int id7f13010a = 2131951882;
    public static int id7f13010b = 2131951883;
    public static int id7f13010d = 2131951885;
    public static int id7f13010e = 2131951886;
    public static int id7f130110 = 2131951888;
    public static int id7f130111 = 2131951889;
    public static int id7f130114 = 2131951892;
    public static int id7f130117 = 2131951895;
    public static int id7f13011c = 2131951900;
    public static int id7f13011d = 2131951901;
    public static int id7f13011e = 2131951902;
    public static int id7f13011f = 2131951903;
    public static int id7f130120 = 2131951904;
    public static int id7f130121 = 2131951905;
    /**
     * Entries jump from 0x121 (289) to 0x159 (345), a span of 55 indices with no field. This one
     * gives 2131951961.
     */
    public static int id7f130159 = 2131951961;
    public static int id7f13015a = 2131951962;
    public static int id7f13015e = 2131951966;
    public static int id7f13015f = 2131951967;
    public static int id7f130160 = 2131951968;
    public static int id7f13016c = 2131951980;
    public static int id7f13016e = 2131951982;
    public static int id7f13016f = 2131951983;
    public static int id7f130170 = 2131951984;
    public static int id7f130171 = 2131951985;
    public static int id7f130172 = 2131951986;
    public static int id7f130175 = 2131951989;
    public static int id7f130177 = 2131951991;
    public static int id7f13017a = 2131951994;
    public static int id7f13017d = 2131951997;
    public static int id7f130180 = 2131952000;
    public static int id7f130182 = 2131952002;
    public static int id7f130185 = 2131952005;
    public static int id7f130186 = 2131952006;
    public static int id7f130190 = 2131952016;
    public static int id7f130192 = 2131952018;
    public static int id7f130196 = 2131952022;
    public static int id7f130197 = 2131952023;
    public static int id7f130198 = 2131952024;
    public static int id7f13019a = 2131952026;
    public static int id7f13019e = 2131952030;
    public static int id7f13019f = 2131952031;
    public static int id7f1301a0 = 2131952032;
    public static int id7f1301a1 = 2131952033;
    public static int id7f1301a2 = 2131952034;
    public static int id7f1301a3 = 2131952035;
    public static int id7f1301aa = 2131952042;
    public static int id7f1301ab = 2131952043;
    /**
     * From here through id7f1301c0, every index from 0x1AD (429) to 0x1C0 (448) has a field,
     * twenty in a row. That run spans 2131952045 to 2131952064.
     */
    public static int id7f1301ad = 2131952045;
    public static int id7f1301ae = 2131952046;
    public static int id7f1301af = 2131952047;
    public static int id7f1301b0 = 2131952048;
    public static int id7f1301b1 = 2131952049;
    public static int id7f1301b2 = 2131952050;
    public static int id7f1301b3 = 2131952051;
    public static int id7f1301b4 = 2131952052;
    public static int id7f1301b5 = 2131952053;
    public static int id7f1301b6 = 2131952054;
    public static int id7f1301b7 = 2131952055;
    public static int id7f1301b8 = 2131952056;
    public static int id7f1301b9 = 2131952057;
    public static int id7f1301ba = 2131952058;
    public static int id7f1301bb = 2131952059;
    public static int id7f1301bc = 2131952060;
    public static int id7f1301bd = 2131952061;
    public static int id7f1301be = 2131952062;
    public static int id7f1301bf = 2131952063;
    public static int id7f1301c0 = 2131952064;
    public static int id7f1301cb = 2131952075;
    public static int id7f1301cc = 2131952076;
    public static int id7f1301ce = 2131952078;
    public static int id7f1301cf = 2131952079;
    public static int id7f1301d2 = 2131952082;
    public static int id7f1301d7 = 2131952087;
    public static int id7f1301da = 2131952090;
    public static int id7f1301dc = 2131952092;
    public static int id7f1301dd = 2131952093;
    public static int id7f1301de = 2131952094;
    /**
     * Entries jump from 0x1DE (478) to 0x229 (553), leaving 74 indices unnamed. This field gives
     * 2131952169.
     */
    public static int id7f130229 = 2131952169;
    public static int id7f13022a = 2131952170;
    public static int id7f13022b = 2131952171;
    public static int id7f13022c = 2131952172;
    public static int id7f13022e = 2131952174;
    public static int id7f130230 = 2131952176;
    public static int id7f130247 = 2131952199;
    public static int id7f130248 = 2131952200;
    public static int id7f13024a = 2131952202;
    public static int id7f13024b = 2131952203;
    public static int id7f13024c = 2131952204;
    /**
     * Entries jump from 0x24C (588) to 0x28F (655), so the 66 indices 589 to 654 have no field.
     * This one gives 2131952271.
     */
    public static int id7f13028f = 2131952271;
    public static int id7f130290 = 2131952272;
    public static int id7f130298 = 2131952280;
    public static int id7f130299 = 2131952281;
    public static int id7f13029b = 2131952283;
    public static int id7f13029c = 2131952284;
    public static int id7f13029d = 2131952285;
    public static int id7f13029e = 2131952286;
    public static int id7f13029f = 2131952287;
    public static int id7f1302a0 = 2131952288;
    public static int id7f1302a1 = 2131952289;
    public static int id7f1302a2 = 2131952290;
    public static int id7f1302a3 = 2131952291;
    public static int id7f1302a5 = 2131952293;
    public static int id7f1302a6 = 2131952294;
    public static int id7f1302a7 = 2131952295;
    public static int id7f1302a8 = 2131952296;
    public static int id7f1302a9 = 2131952297;
    public static int id7f1302ac = 2131952300;
    public static int id7f1302ad = 2131952301;
    public static int id7f1302af = 2131952303;
    public static int id7f1302b1 = 2131952305;
    public static int id7f1302b3 = 2131952307;
    public static int id7f1302b4 = 2131952308;
    public static int id7f1302b7 = 2131952311;
    public static int id7f1302b8 = 2131952312;
    public static int id7f1302b9 = 2131952313;
    public static int id7f1302ba = 2131952314;
    public static int id7f1302bb = 2131952315;
    public static int id7f1302be = 2131952318;
    public static int id7f1302bf = 2131952319;
    public static int id7f1302c4 = 2131952324;
    public static int id7f1302c5 = 2131952325;
    public static int id7f1302c6 = 2131952326;
    public static int id7f1302c7 = 2131952327;
    public static int id7f1302c8 = 2131952328;
    public static int id7f1302c9 = 2131952329;
    public static int id7f1302ca = 2131952330;
    public static int id7f1302cb = 2131952331;
    public static int id7f1302cc = 2131952332;
    public static int id7f1302cd = 2131952333;
    public static int id7f1302ce = 2131952334;
    public static int id7f1302cf = 2131952335;
    public static int id7f1302d0 = 2131952336;
    public static int id7f1302d1 = 2131952337;
    public static int id7f1302d3 = 2131952339;
    public static int id7f1302d4 = 2131952340;
    public static int id7f1302d5 = 2131952341;
    public static int id7f1302d6 = 2131952342;
    public static int id7f1302d7 = 2131952343;
    public static int id7f1302d8 = 2131952344;
    public static int id7f1302d9 = 2131952345;
    public static int id7f1302da = 2131952346;
    public static int id7f1302dc = 2131952348;
    public static int id7f1302de = 2131952350;
    public static int id7f1302e3 = 2131952355;
    public static int id7f1302e4 = 2131952356;
    /**
     * From here through id7f1302fa, every index from 0x2EB (747) to 0x2FA (762) has a field,
     * sixteen in a row. That run spans 2131952363 to 2131952378.
     */
    public static int id7f1302eb = 2131952363;
    public static int id7f1302ec = 2131952364;
    public static int id7f1302ed = 2131952365;
    public static int id7f1302ee = 2131952366;
    public static int id7f1302ef = 2131952367;
    public static int id7f1302f0 = 2131952368;
    public static int id7f1302f1 = 2131952369;
    public static int id7f1302f2 = 2131952370;
    public static int id7f1302f3 = 2131952371;
    public static int id7f1302f4 = 2131952372;
    public static int id7f1302f5 = 2131952373;
    public static int id7f1302f6 = 2131952374;
    public static int id7f1302f7 = 2131952375;
    public static int id7f1302f8 = 2131952376;
    public static int id7f1302f9 = 2131952377;
    public static int id7f1302fa = 2131952378;
    public static int id7f1302fc = 2131952380;
    public static int id7f1302fd = 2131952381;
    public static int id7f1302ff = 2131952383;
    public static int id7f130300 = 2131952384;
    public static int id7f130302 = 2131952386;
    public static int id7f130303 = 2131952387;
    public static int id7f130309 = 2131952393;
    public static int id7f13030a = 2131952394;
    public static int id7f13030c = 2131952396;
    public static int id7f13030d = 2131952397;
    public static int id7f13030e = 2131952398;
    public static int id7f130310 = 2131952400;
    public static int id7f130317 = 2131952407;
    public static int id7f130318 = 2131952408;
    public static int id7f13031b = 2131952411;
    public static int id7f13031c = 2131952412;
    public static int id7f13031d = 2131952413;
    public static int id7f13031e = 2131952414;
    public static int id7f130321 = 2131952417;
    public static int id7f130322 = 2131952418;
    public static int id7f130325 = 2131952421;
    public static int id7f130326 = 2131952422;
    public static int id7f130329 = 2131952425;
    public static int id7f13032a = 2131952426;
    public static int id7f13032b = 2131952427;
    public static int id7f13032c = 2131952428;
    public static int id7f13032d = 2131952429;
    public static int id7f13032e = 2131952430;
    public static int id7f130330 = 2131952432;
    public static int id7f130332 = 2131952434;
    public static int id7f130333 = 2131952435;
    public static int id7f130334 = 2131952436;
    public static int id7f130339 = 2131952441;
    public static int id7f13033b = 2131952443;
    public static int id7f13033c = 2131952444;
    public static int id7f130340 = 2131952448;
    public static int id7f130341 = 2131952449;
    public static int id7f130343 = 2131952451;
    public static int id7f130344 = 2131952452;
    public static int id7f130345 = 2131952453;
    public static int id7f130348 = 2131952456;
    public static int id7f130349 = 2131952457;
    public static int id7f13034a = 2131952458;
    public static int id7f13034b = 2131952459;
    public static int id7f13034c = 2131952460;
    public static int id7f13034d = 2131952461;
    /**
     * The ten indices 0x351 (849) to 0x35A (858) all have fields, giving 2131952465 to 2131952474.
     * The next field is 0x35C, so 0x35B has none.
     */
    public static int id7f130351 = 2131952465;
    public static int id7f130352 = 2131952466;
    public static int id7f130353 = 2131952467;
    public static int id7f130354 = 2131952468;
    public static int id7f130355 = 2131952469;
    public static int id7f130356 = 2131952470;
    public static int id7f130357 = 2131952471;
    public static int id7f130358 = 2131952472;
    public static int id7f130359 = 2131952473;
    public static int id7f13035a = 2131952474;
    public static int id7f13035c = 2131952476;
    public static int id7f130364 = 2131952484;
    public static int id7f130365 = 2131952485;
    public static int id7f130367 = 2131952487;
    public static int id7f130368 = 2131952488;
    public static int id7f13036a = 2131952490;
    public static int id7f13036f = 2131952495;
    public static int id7f130370 = 2131952496;
    public static int id7f130372 = 2131952498;
    public static int id7f130373 = 2131952499;
    public static int id7f130377 = 2131952503;
    public static int id7f130379 = 2131952505;
    public static int id7f13037a = 2131952506;
    public static int id7f13037c = 2131952508;
    public static int id7f13037f = 2131952511;
    public static int id7f130380 = 2131952512;
    public static int id7f130381 = 2131952513;
    public static int id7f130382 = 2131952514;
    public static int id7f130384 = 2131952516;
    public static int id7f130385 = 2131952517;
    public static int id7f130386 = 2131952518;
    public static int id7f130387 = 2131952519;
    public static int id7f130388 = 2131952520;
    public static int id7f130389 = 2131952521;
    public static int id7f13038b = 2131952523;
    public static int id7f13038c = 2131952524;
    public static int id7f130390 = 2131952528;
    public static int id7f130391 = 2131952529;
    public static int id7f130392 = 2131952530;
    public static int id7f130393 = 2131952531;
    public static int id7f130395 = 2131952533;
    public static int id7f130397 = 2131952535;
    public static int id7f130398 = 2131952536;
    public static int id7f130399 = 2131952537;
    public static int id7f13039a = 2131952538;
    public static int id7f13039d = 2131952541;
    public static int id7f13039f = 2131952543;
    /**
     * Entry 0x3A0 is 928, so the value is 2131951616 + 928 = 2131952544. Entries 0x39E and 0x3A2
     * have no field around it.
     */
    public static int id7f1303a0 = 2131952544;
    public static int id7f1303a1 = 2131952545;
    public static int id7f1303a3 = 2131952547;
    public static int id7f1303a4 = 2131952548;
    public static int id7f1303a5 = 2131952549;
    public static int id7f1303a6 = 2131952550;
    public static int id7f1303a7 = 2131952551;
    public static int id7f1303a8 = 2131952552;
    public static int id7f1303a9 = 2131952553;
    public static int id7f1303aa = 2131952554;
    public static int id7f1303ac = 2131952556;
    public static int id7f1303ad = 2131952557;
    public static int id7f1303ae = 2131952558;
    public static int id7f1303af = 2131952559;
    public static int id7f1303b0 = 2131952560;
    public static int id7f1303b1 = 2131952561;
    public static int id7f1303b3 = 2131952563;
    public static int id7f1303b4 = 2131952564;
    public static int id7f1303b9 = 2131952569;
    public static int id7f1303bd = 2131952573;
    public static int id7f1303c2 = 2131952578;
    public static int id7f1303c3 = 2131952579;
    public static int id7f1303c5 = 2131952581;
    public static int id7f1303c8 = 2131952584;
    public static int id7f1303c9 = 2131952585;
    public static int id7f1303ce = 2131952590;
    public static int id7f1303cf = 2131952591;
    public static int id7f1303d0 = 2131952592;
    public static int id7f1303d1 = 2131952593;
    public static int id7f1303d3 = 2131952595;
    public static int id7f1303d4 = 2131952596;
    public static int id7f1303d8 = 2131952600;
    /**
     * The ten indices 0x3DB (987) to 0x3E4 (996) all have fields, spanning 2131952603 to
     * 2131952612.
     */
    public static int id7f1303db = 2131952603;
    public static int id7f1303dc = 2131952604;
    public static int id7f1303dd = 2131952605;
    public static int id7f1303de = 2131952606;
    public static int id7f1303df = 2131952607;
    public static int id7f1303e0 = 2131952608;
    public static int id7f1303e1 = 2131952609;
    public static int id7f1303e2 = 2131952610;
    public static int id7f1303e3 = 2131952611;
    public static int id7f1303e4 = 2131952612;
    public static int id7f1303e6 = 2131952614;
    public static int id7f1303e8 = 2131952616;
    public static int id7f1303ee = 2131952622;
    public static int id7f1303f2 = 2131952626;
    public static int id7f1303f3 = 2131952627;
    public static int id7f1303f4 = 2131952628;
    public static int id7f1303f6 = 2131952630;
    public static int id7f1303f7 = 2131952631;
    public static int id7f1303fc = 2131952636;
    public static int id7f1303fd = 2131952637;
    public static int id7f1303fe = 2131952638;
    public static int id7f1303ff = 2131952639;
    /**
     * Entry 0x400 is 1024, giving 2131952640. Like every index here it fits in the low 16 bits, so
     * the value stays within type byte 0x13.
     */
    public static int id7f130400 = 2131952640;
    public static int id7f130401 = 2131952641;
    public static int id7f130402 = 2131952642;
    public static int id7f130404 = 2131952644;
    public static int id7f130405 = 2131952645;
    public static int id7f13040b = 2131952651;
    public static int id7f13040f = 2131952655;
    public static int id7f130410 = 2131952656;
    public static int id7f130411 = 2131952657;
    public static int id7f130412 = 2131952658;
    public static int id7f130415 = 2131952661;
    public static int id7f130417 = 2131952663;
    public static int id7f13041b = 2131952667;
    public static int id7f13041d = 2131952669;
    public static int id7f13041f = 2131952671;
    public static int id7f130422 = 2131952674;
    public static int id7f130423 = 2131952675;
    public static int id7f130428 = 2131952680;
    public static int id7f130429 = 2131952681;
    public static int id7f13042a = 2131952682;
    public static int id7f13042b = 2131952683;
    /**
     * The last field is entry 0x42C, 1068, giving 2131952684, the largest id in this class. An
     * index past 0xFFFF would carry into the type byte and yield 0x7F140000, 2132017152, or more.
     */
    public static int id7f13042c = 2131952684;
}
