/*
 * Maps layout names to the packed 32-bit Android resource ids that the platform's lookup calls
 * take, one public static int per layout. Every id is in package byte 0x7F and type byte 0x0D,
 * with the low 16 bits as the entry index. Each value is a literal, so nothing is computed and no
 * call order matters. The fields are not final, so javac treats none of them as a compile-time
 * constant. Callers therefore load the current value at run time instead of a copy baked into
 * their own class files, and no field can serve as a switch case label or annotation argument.
 * Named layouts come first, then entries whose names spell their own id.
 */
package app.res;

// Store int resource IDs instead of constant variables: the layout ids (type 0x0D).
public final class LayoutIds {
    
    /**
     * A field the code reads by name holds the value res/values/public.xml pins for its layout;
     * every other field's name is its own value in hex, and keeps the two in step. 0x7F0D0000 is 2131558400, and entry 0x1C adds 28, giving 2131558428. The top byte 0x7F keeps
     * each value below 2147483647, so every literal fits a positive int.
     */
    public static int activity_main = 2131558428;
    /**
     * Values in the named block rise in the order the names sort by character code. Uppercase
     * letters, then the underscore, then lowercase letters, which is why buttonBar at entry 30
     * comes just before button_row at entry 31.
     */
    public static int barcode_scanner = 2131558429;
    public static int buttonBar = 2131558430;
    public static int button_row = 2131558431;
    public static int composeContainer = 2131558432;
    public static int composeRow = 2131558433;
    public static int composeView = 2131558434;
    public static int compose_card = 2131558435;
    public static int compose_container = 2131558436;
    public static int compose_image = 2131558437;
    public static int compose_row = 2131558438;
    public static int detail = 2131558439;
    public static int detail_scroll = 2131558440;
    public static int fab_layout = 2131558441;
    public static int foreground_item = 2131558442;
    public static int form = 2131558443;
    public static int fragmentContainer = 2131558444;
    public static int frame = 2131558445;
    public static int frameContainer = 2131558446;
    public static int image = 2131558447;
    public static int imageAd = 2131558448;
    public static int imageTwoText = 2131558449;
    public static int image_compose = 2131558450;
    public static int image_frame = 2131558451;
    public static int input = 2131558452;
    public static int labelImageItem = 2131558453;
    public static int linearRoot = 2131558454;
    public static int list_item = 2131558455;
    public static int list_screen = 2131558456;
    /**
     * main_screen is entry 0x3A, 58, and list_screen is entry 56. Entry 0x39 between them,
     * 2131558457, has no field in this class, so no name here resolves to it.
     */
    public static int main_screen = 2131558458;
    public static int nestedLayout = 2131558459;
    public static int productItem = 2131558460;
    /**
     * productList is entry 62, two past productItem at 60, so entry 0x3D has no field here.
     */
    public static int productList = 2131558462;
    public static int promoItem = 2131558463;
    public static int recycler = 2131558464;
    public static int recyclerList = 2131558465;
    /**
     * screen is entry 0x58, 88, while recyclerList above it is 0x41. The 22 entries 0x42 to 0x57
     * have no name in this class, so the ids 2131558466 to 2131558487 cannot be reached through
     * it.
     */
    public static int screen = 2131558488;
    public static int scroll_detail = 2131558489;
    public static int searchScreen = 2131558490;
    public static int search_results = 2131558491;
    public static int search_screen = 2131558492;
    public static int swipeReveal = 2131558493;
    public static int swipe_reveal = 2131558494;
    public static int swipe_reveal_card = 2131558495;
    public static int swipe_reveal_item = 2131558496;
    public static int swipe_reveal_list_item = 2131558497;
    public static int tags = 2131558498;
    public static int text_item = 2131558499;
    public static int twoText = 2131558500;
    /**
     * webPage, entry 0x65 (101), is the last named layout. The hex-named block starts right after
     * it at 0x66, so the two blocks form one ascending sequence without overlap.
     */
    public static int webPage = 2131558501;
    /**
     * A Java identifier cannot begin with a digit, hence the "id" prefix. The rest is the whole id
     * in lowercase hex, so 7f0d0066 is 0x7F0D0000 + 0x66 = 2131558400 + 102 = 2131558502.
     */
    public static int id7f0d0066 = 2131558502;
    public static int id7f0d0067 = 2131558503;
    public static int id7f0d006a = 2131558506;
    /**
     * From here to id7f0d009f every index from 0x7B (123) to 0x9F (159) has a field, 37 in a row.
     * That run spans 2131558523 to 2131558559.
     */
    public static int id7f0d007b = 2131558523;
    public static int id7f0d007c = 2131558524;
    public static int id7f0d007d = 2131558525;
    public static int id7f0d007e = 2131558526;
    public static int id7f0d007f = 2131558527;
    public static int id7f0d0080 = 2131558528;
    public static int id7f0d0081 = 2131558529;
    public static int id7f0d0082 = 2131558530;
    public static int id7f0d0083 = 2131558531;
    public static int id7f0d0084 = 2131558532;
    public static int id7f0d0085 = 2131558533;
    public static int id7f0d0086 = 2131558534;
    public static int id7f0d0087 = 2131558535;
    public static int id7f0d0088 = 2131558536;
    public static int id7f0d0089 = 2131558537;
    public static int id7f0d008a = 2131558538;
    public static int id7f0d008b = 2131558539;
    public static int id7f0d008c = 2131558540;
    public static int id7f0d008d = 2131558541;
    public static int id7f0d008e = 2131558542;
    public static int id7f0d008f = 2131558543;
    public static int id7f0d0090 = 2131558544;
    public static int id7f0d0091 = 2131558545;
    public static int id7f0d0092 = 2131558546;
    public static int id7f0d0093 = 2131558547;
    public static int id7f0d0094 = 2131558548;
    public static int id7f0d0095 = 2131558549;
    public static int id7f0d0096 = 2131558550;
    public static int id7f0d0097 = 2131558551;
    public static int id7f0d0098 = 2131558552;
    public static int id7f0d0099 = 2131558553;
    public static int id7f0d009a = 2131558554;
    public static int id7f0d009b = 2131558555;
    public static int id7f0d009c = 2131558556;
    public static int id7f0d009d = 2131558557;
    public static int id7f0d009e = 2131558558;
    public static int id7f0d009f = 2131558559;
    /**
     * After entry 0x9F the list resumes at 0xBA, entry 186, giving 2131558586. The 26 indices 0xA0
     * to 0xB9 have no field.
     */
    public static int id7f0d00ba = 2131558586;
    public static int id7f0d00bb = 2131558587;
    public static int id7f0d00bc = 2131558588;
    public static int id7f0d00bd = 2131558589;
    public static int id7f0d00be = 2131558590;
    public static int id7f0d00bf = 2131558591;
    public static int id7f0d00c1 = 2131558593;
    public static int id7f0d00c2 = 2131558594;
    public static int id7f0d00c3 = 2131558595;
    public static int id7f0d00c4 = 2131558596;
    public static int id7f0d00c5 = 2131558597;
    public static int id7f0d00c6 = 2131558598;
    public static int id7f0d00c7 = 2131558599;
    public static int id7f0d00c8 = 2131558600;
    public static int id7f0d00c9 = 2131558601;
    public static int id7f0d00ca = 2131558602;
    public static int id7f0d00cb = 2131558603;
    public static int id7f0d00cc = 2131558604;
    public static int id7f0d00cd = 2131558605;
    public static int id7f0d00ce = 2131558606;
    public static int id7f0d00cf = 2131558607;
    public static int id7f0d00d0 = 2131558608;
    public static int id7f0d00d1 = 2131558609;
    public static int id7f0d00d2 = 2131558610;
    public static int id7f0d00d3 = 2131558611;
    public static int id7f0d00d4 = 2131558612;
    public static int id7f0d00d5 = 2131558613;
    public static int id7f0d00d6 = 2131558614;
    public static int id7f0d00d7 = 2131558615;
    public static int id7f0d00d8 = 2131558616;
    public static int id7f0d00d9 = 2131558617;
    public static int id7f0d00da = 2131558618;
    public static int id7f0d00db = 2131558619;
    public static int id7f0d00dc = 2131558620;
    public static int id7f0d00dd = 2131558621;
    public static int id7f0d00de = 2131558622;
    public static int id7f0d00df = 2131558623;
    public static int id7f0d00e0 = 2131558624;
    public static int id7f0d00e1 = 2131558625;
    public static int id7f0d00e2 = 2131558626;
    public static int id7f0d00e4 = 2131558628;
    public static int id7f0d00e5 = 2131558629;
    public static int id7f0d00e6 = 2131558630;
    public static int id7f0d00e7 = 2131558631;
    public static int id7f0d00e8 = 2131558632;
    public static int id7f0d00e9 = 2131558633;
    public static int id7f0d00ea = 2131558634;
    public static int id7f0d00eb = 2131558635;
    public static int id7f0d00ec = 2131558636;
    public static int id7f0d00ed = 2131558637;
    public static int id7f0d00ee = 2131558638;
    /**
     * Isolated entries from here on, such as 0xF4 (244, giving 2131558644) and 0x0103 (259, giving
     * 2131558659), show that the index space is sparse. Only indices that appear as fields can be
     * named through this class.
     */
    public static int id7f0d00f4 = 2131558644;
    public static int id7f0d0103 = 2131558659;
    /**
     * 0x013C is entry 316, giving 2131558716. The 56 indices from 0x0104 to 0x013B between it and
     * the previous field have no name here.
     */
    public static int id7f0d013c = 2131558716;
    public static int id7f0d0140 = 2131558720;
    public static int id7f0d014c = 2131558732;
    public static int id7f0d0151 = 2131558737;
    public static int id7f0d0155 = 2131558741;
    public static int id7f0d0171 = 2131558769;
    public static int id7f0d0172 = 2131558770;
    public static int id7f0d0173 = 2131558771;
    public static int id7f0d0174 = 2131558772;
    public static int id7f0d0175 = 2131558773;
    public static int id7f0d0177 = 2131558775;
    public static int id7f0d0178 = 2131558776;
    public static int id7f0d0179 = 2131558777;
    public static int id7f0d017a = 2131558778;
    public static int id7f0d017b = 2131558779;
    public static int id7f0d017f = 2131558783;
    public static int id7f0d0180 = 2131558784;
    public static int id7f0d0181 = 2131558785;
    public static int id7f0d0182 = 2131558786;
    public static int id7f0d0183 = 2131558787;
    public static int id7f0d0184 = 2131558788;
    public static int id7f0d0185 = 2131558789;
    public static int id7f0d0186 = 2131558790;
    public static int id7f0d0187 = 2131558791;
    public static int id7f0d0190 = 2131558800;
    public static int id7f0d0192 = 2131558802;
    public static int id7f0d0193 = 2131558803;
    public static int id7f0d0195 = 2131558805;
    public static int id7f0d0196 = 2131558806;
    public static int id7f0d0197 = 2131558807;
    /**
     * The last field is entry 0x0198, 408, giving 2131558808. Every index here is far below
     * 0xFFFF, so adding it to 0x7F0D0000 never carries into the type byte.
     */
    public static int id7f0d0198 = 2131558808;
}
