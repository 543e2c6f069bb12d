/*
 * Holds the app's user-facing text as public static String fields, grouped by screen or feature
 * into nested static classes such as download, liveStream and error. Callers read a value by its
 * two-part path, for example Translation.camera.upload. No group has methods, so any filling of
 * bracket tokens such as [Number] or [DiscountCode] happens in the code that reads the field. The
 * fields are not final, so any code can assign a new text, and later reads on the same thread see
 * it; without volatile or locking, other threads are not guaranteed to see it. Each nested class
 * is initialized on its first use, separately from the others and from Translation itself, because
 * a read of a non-final static field triggers initialization of the class that declares it.
 */
package com.jalriza.scripinevent.data.model;

/**
 * Acts only as a namespace: it declares nothing of its own except the nested groups. Because each
 * group is a static nested class, reading Translation.download.title needs no Translation instance
 * and does not initialize the outer class. The group names are lower case, and some reuse a field
 * name inside them (signIn.signIn, terms.terms), so a reference has to spell the whole path. Each
 * group is final and so cannot be subclassed; its default constructor would still allow instances,
 * but an instance carries no state, since every field is static.
 */
public class Translation {
    /**
     * Labels named for camera and gallery controls, plus the prompts for leaving the tutorial
     * (tapAnywhereToContinue, close). The multi-word labels are broken at fixed points by a
     * carriage return and line feed pair, "\r\n", so where each line ends is part of the text
     * itself and is not left to wrapping. The value length counts both break characters: takePhoto
     * is 11 characters long, four letters, two break characters and five letters. Code that
     * measures or truncates these labels gets those counts.
     */
    public static final class tutorial {
        /**
         * Splitting this value on "\r\n" gives exactly two pieces, TAKE and PHOTO. Comparing it
         * with "TAKE PHOTO" (with a space) gives false with equals, because the break characters
         * stand where the space would be, so any code that matches labels by content has to use
         * the text as stored.
         */
        public static String takePhoto = "TAKE\r\nPHOTO";
        /**
         * The & is a plain character here and needs no escaping, because these fields are plain
         * text. This is unlike the HTML in the terms group, where a raw & must be written as
         * &amp;. The break falls before PHOTOS, so the second line holds three words.
         */
        public static String takePhotosAndVideos = "TAKE\r\nPHOTOS & VIDEOS";
        public static String flipCamera = "FLIP\r\nCAMERA";
        public static String flash = "FLASH";
        /**
         * Three lines with two CR LF pairs: CHOOSE, FROM and LIBRARY. This value holds no space
         * character at all, so splitting on spaces returns it whole as one piece; only splitting
         * on the break pair separates the words. SWITCH TO VIDEO and INVITE OTHER GUESTS below
         * follow the same three-line pattern.
         */
        public static String chooseFromLibrary = "CHOOSE\r\nFROM\r\nLIBRARY";
        public static String switchTovVideo = "SWITCH\r\nTO\r\nVIDEO";
        public static String inviteOtherGuests = "INVITE\r\nOTHER\r\nGUESTS";
        /**
         * Here each line holds two words, ORDER FABULOUS and PHOTO PRODUCTS, so spaces and one CR
         * LF pair are mixed in the same value. Splitting on "\r\n" gives exactly two pieces, and
         * each piece still holds a space.
         */
        public static String orderFabulousPhotoProducts = "ORDER FABULOUS\r\nPHOTO PRODUCTS";
        /**
         * One of the three tutorial values with no break pair; the other two are flash and close.
         * These show on a single line however long the text is, unless the view showing them wraps
         * it.
         */
        public static String tapAnywhereToContinue = "TAP ANYWHERE TO CONTINUE";
        public static String close = "CLOSE";
    }

    /**
     * Text for a tracking-consent screen: a heading, four numbered step descriptions and two
     * opposite choices. The numbering exists only in the field names step1Description to
     * step4Description. The display order therefore depends on which field a caller reads first,
     * not on any index or list held here. The alerts group holds a separate trackingTitle and
     * trackingMessage on the same subject. They are independent strings, so a change of wording in
     * one place is not carried to the other.
     */
    public static final class tracking {
        public static String title = "Helping you get the most out of Scripin Weddings";
        public static String step1Description = "We never give your data to any 3rd parties";
        public static String step2Description = "We only contact you about your own wedding or the wedding you are attending";
        /**
         * Steps three and four are the two full sentences ending in a full stop. The next field,
         * step4Description, also holds an en dash between its two clauses. That dash is a second
         * non-ASCII character in the same string besides the apostrophe, so the encoding point in
         * its comment covers the dash as well.
         */
        public static String step3Description = "We might contact you about our own Scripin Wedding services to give you the best possible experience.";
        /**
         * The ’ here is the typographic apostrophe, a non-ASCII character written straight into
         * the source. The file must be read in the encoding it was saved in, usually UTF-8, or
         * this text comes out garbled. The same applies to every other string in this class that
         * holds ’, such as disallowTracking, liveStream.startStream and event.liveStreamBanner.
         * The two HTML texts in terms avoid this by using &rsquo; instead.
         */
        public static String step4Description = "We do not serve you any ad’s in our app – this helps us stay a free service.";
        /**
         * allowTracking and disallowTracking are the two answers to one choice. Their wording
         * differs only by the leading "Don’t " and the case of the first a. A caller that tells
         * the chosen answer by its text has to compare the whole value, because both end with
         * "llow app tracking".
         */
        public static String allowTracking = "Allow app tracking";
        public static String disallowTracking = "Don’t allow app tracking";
    }

    /**
     * Text for a photo download screen: a discount banner, selection labels, a selection count and
     * a completion message. Two fields carry bracket tokens, [DiscountCode] and [Number]. They
     * stay in the text as written until a reader replaces them, since nothing in the class
     * substitutes anything.
     */
    public static final class download {
        /**
         * Replacing the token with the discountCode field on the next line gives "Use discount
         * code " followed by that code. String.replace swaps every match, and there is exactly one
         * match here. If no replacement is made, the brackets and the word DiscountCode show
         * literally. bannerDetail keeps its own discountCode field. The two fields are not linked,
         * so changing one leaves the other as it was.
         */
        public static String bannerTitle = "Use discount code [DiscountCode]";
        /**
         * Kept as a value of its own rather than written into bannerTitle. The code can therefore
         * be shown, copied or changed without touching the sentence around it. The match with
         * bannerTitle's token is by convention only; no code here ties the field to the token.
         */
        public static String discountCode = "SW2021";
        public static String title = "Download";
        /**
         * selectAllPhotos is the action label and allPhotosSelected the matching state label. They
         * are separate fields, so a toggle shows one or the other by reading the field for its
         * current state. selectPhoto and deselectPhoto below form the same kind of pair for a
         * single photo.
         */
        public static String selectAllPhotos = "Select All";
        public static String allPhotosSelected = "All selected";
        public static String selectPhoto = "Select";
        public static String deselectPhoto = "Deselect";
        /**
         * The count of one is written into the text and there is no token. Replacing "[Number]" in
         * this string therefore changes nothing: String.replace returns the same text when the
         * target is absent. The plural field below holds the token. For three photos it gives "3
         * Photos Selected", and for zero it gives "0 Photos Selected", since no field covers zero
         * on its own.
         */
        public static String singlePhotoSelected = "1 Photo Selected";
        /**
         * The token match is case-sensitive and includes the brackets. Replacing "[number]" or
         * "Number" leaves the value unchanged or yields stray brackets. For example, replacing
         * only Number with 12 gives "[12] Photos Selected".
         */
        public static String multiplePhotosSelected = "[Number] Photos Selected";
        /**
         * downloadSuccessTitle and downloadSuccessMessage read as the heading and body of one
         * completion notice. They carry no count, so the message reads the same however many
         * photos were saved.
         */
        public static String downloadSuccessTitle = "Download Complete";
        public static String downloadSuccessMessage = "Photos successfully downloaded to your device.";
    }

    /**
     * Labels for report, delete and block actions on one photo. reportButton and reportLabel hold
     * the same text, as do deleteButton and deleteLabel. Equal string literals are interned, so
     * each pair starts out as one shared String object. An assignment to one field still leaves
     * the other pointing at the old text.
     */
    public static final class reportDelete {
        public static String reportButton = "REPORT THIS PHOTO";
        public static String deleteButton = "DELETE THIS PHOTO?";
        public static String reportLabel = "REPORT THIS PHOTO";
        /**
         * The block action here goes with unblockButton in the blockedUsers group and with
         * alerts.blockUser, alerts.blockUserSuccess, error.blockUser and error.unblockUser.
         * Between them these fields hold the confirmation, success and failure wording for the
         * block flow.
         */
        public static String blockButton = "BLOCK USER";
        public static String deleteLabel = "DELETE THIS PHOTO?";
        /**
         * The one label in this group that does not name an action on the photo or the user; its
         * wording declines instead of acting. Like the other labels here, it is fully upper case
         * as stored, so no case change is needed when it is shown.
         */
        public static String noThanksButton = "OOOOPS, NO THANKS";
    }

    /**
     * Text for a list of blocked users: a heading, a text for a list with no entries, and a
     * per-row action. The two errors for this screen, fetchBlockedUsers and unblockUser, live in
     * the error group and not here.
     */
    public static final class blockedUsers {
        public static String title = "Blocked Users";
        public static String noBlockedUsers = "No Blocked Users";
        public static String unblockButton = "Unblock";
    }

    /**
     * Holds the two long HTML legal texts plus three short labels. This class shares its name with
     * the plain-text fields keychain.terms and settings.terms but is unrelated to them;
     * Translation.terms.terms is the only one of the three that holds markup. Both HTML fields are
     * assigned from compile-time constants. Loading this class therefore builds no strings at
     * runtime; it only stores references to texts already held as constants.
     */
    public static final class terms {
        /**
         * This whole Terms of Use text is one HTML document kept in a Java string. Every piece is
         * a literal, so the concatenation is a single constant expression. Java caps one string
         * constant at 65535 bytes in its modified UTF-8 form, so text that grows past that no
         * longer compiles. Double quotes inside attributes must stay escaped as \" for the Java
         * literal. Characters such as ’, “, ” and £ are written as HTML entities (&rsquo;,
         * &ldquo;, &rdquo;, &pound;), which keeps the source ASCII. A raw & must be written &amp;
         * in this text. The "\n" + "\n" lines only space out the HTML source, because newlines
         * between tags collapse when the markup is parsed. The visible blank lines come from the
         * paragraphs that hold just &nbsp;, so an empty <p></p> put in their place would not give
         * the same gap. The contact address written in the mailto links is the same one held in
         * settings.supportEmail, so a change there needs this text edited too.
         */
        public static String terms = "<p>Terms of Use</p>\n" +
                "\n" +
                "<p>(Last revised 18th September 2020)</p>\n" +
                "\n" +
                "<p>These Terms of Use together with our Privacy Policy (<strong>Applicable Terms</strong>) tell you the terms on which you may make use of the following:</p>\n" +
                "\n" +
                "<ul>\n" +
                "	<li>Scripin Weddings mobile application software (<strong>App</strong>) once you have downloaded a copy on to your smartphone (<strong>Device</strong>) (whether through the Apple app store or Google Play (<strong>Application Store</strong>));</li>\n" +
                "	<li>the service and features accessible through the App (<strong>Service</strong>) in relation to and during an event for which we have been contracted to supply the Scripin Weddings Service and which you are attending (<strong>Event</strong>), by invitation from a person involved in the organisation, promotion or operation of the Event (<strong>Host</strong>).</li>\n" +
                "</ul>\n" +
                "\n" +
                "<p>&nbsp;</p>\n" +
                "\n" +
                "<p>Use includes downloading or using the App or using or registering to use the Service.&nbsp; By using the App or the Service, you confirm that you accept the Applicable Terms (as updated from time to time) and that you agree to comply with them. If you do not agree to this, you must not use the App or the Service.</p>\n" +
                "\n" +
                "<p><strong>Information about us</strong></p>\n" +
                "\n" +
                "<p>The App and the Service are supplied by Example Holdings Limited (<strong>we</strong>,<strong>&nbsp;our&nbsp;</strong>or&nbsp;<strong>us</strong>), a company registered in England and Wales under company number 8647609. Our registered office is <a name=\"_Hlk506556605\">10 Sample Road, Sampletown AB3 4EF</a>, United Kingdom and our main trading address is 1 Example Street, Sampletown, AB1 2CD.&nbsp; Our VAT number is 171 7685 80.</p>\n" +
                "\n" +
                "<p>&nbsp;</p>\n" +
                "\n" +
                "<p>To contact us, please e-mail&nbsp;<a href=\"mailto:eventsupport@mail.example\">eventsupport@mail.example</a>.</p>\n" +
                "\n" +
                "<p>&nbsp;</p>\n" +
                "\n" +
                "<p><strong>Applicable terms</strong></p>\n" +
                "\n" +
                "<p>These Terms of Use refer to our Privacy Policy, which sets out the terms on which we process any personal data we collect from you or that you provide to us. By using the App and the Service, you consent to such processing.</p>\n" +
                "\n" +
                "<p>The Applicable Terms are additional to and without prejudice to any Application Store terms and conditions or policies.</p>\n" +
                "\n" +
                "<p><strong>Changes to these terms</strong></p>\n" +
                "\n" +
                "<p>Any changes we make to our Terms of Use in the future will be notified to you when you next start the App or via e-mail. The new terms may be displayed on-screen and you may be required to read and accept them to continue your use of the App or the Service. Any changes we make are legally binding on you and your continued use of the App or the Service following any changes constitutes your acceptance of them.</p>\n" +
                "\n" +
                "<p><strong>Changes to The App or Service</strong></p>\n" +
                "\n" +
                "<p>We may update the App or the Service from time to time but are under no obligation to do so. We do not guarantee the App or the Service will be free from errors or omissions.</p>\n" +
                "\n" +
                "<p><strong>Downloading the App and using the Service</strong></p>\n" +
                "\n" +
                "<p>The Service may only be used at a specific Event.&nbsp; The purposes of the Service include the sharing of photos and videos of the Event and its attendees between its attendees and on social media (where permitted), the commenting on and interaction with such media, the sharing of that media and other content at the Event on screens at the Event, the running of competitions by a Host at the Event (where applicable), the live streaming of the Event, the collation of all content for a Host after the Event for export, and the viewing of that content and ordering of printed products incorporating such content after the Event by the Host and any attendees.</p>\n" +
                "\n" +
                "<p>The App may be downloaded free of charge from an Application Store (any minimum software requirements will be stated on the relevant Application Store). The Service may be used by you free of charge during an Event (excluding the Live Streaming Service for which a fee applies). However, all such use is subject to the Host entering into a contract with us for the supply of the Scripin Weddings Service.&nbsp; Please note that the use of the App and the Service on the Device will be subject to any rates and fees charged by your mobile communications service provider and any Wi-Fi fees that specific venues may charge.&nbsp; Printed products incorporating content that has been contributed to the Service may also be offered for sale at or after the Event and/or through the Service by a third party printer.</p>\n" +
                "\n" +
                "<p>The Host may, at its discretion and without our involvement, prevent you from using the Service at the Event.</p>\n" +
                "\n" +
                "<p>The Service is supplied on an &ldquo;as is&rdquo;, &ldquo;as available&rdquo; basis. We do not warrant or represent that the Service will always be available or be uninterrupted. Access to the Service is permitted on a temporary basis. We may suspend, withdraw, discontinue or change all or any part of the Service without notice. We will not be liable to you if for any reason the Service is unavailable at any time during an Event or otherwise.&nbsp;</p>\n" +
                "\n" +
                "<p>You are responsible for making all arrangements necessary for you to have access to the App. You are also responsible for ensuring that all persons who access the App or the Service through your Device are aware of the Applicable Terms, and that they comply and agree with them.</p>\n" +
                "\n" +
                "<p><strong>Children</strong></p>\n" +
                "\n" +
                "<p>You may not use the Service if you are a child under the age of 13. Use of the Service by a child aged 13 of over is subject to the consent of their parent or guardian.&nbsp; We advise parents who permit their children to use the Service that it is important that they communicate with their children about their safety online. Minors who are using any interactive service should be made aware of the potential risks to them.</p>\n" +
                "\n" +
                "<p><strong>Your account and password</strong></p>\n" +
                "\n" +
                "<p>By using the Service, you warrant that all data provided by you is accurate. You may not provide any false personal information or create an account in someone else&rsquo;s name.</p>\n" +
                "\n" +
                "<p><a name=\"_Hlk506554875\">Any user password must be kept confidential and not disclosed to any third party. If you know or suspect that anyone knows your password, you must promptly notify us at&nbsp;</a><a href=\"mailto:eventsreport@mail.example\">eventsreport@mail.example</a>. Unique Event passcodes and pins, where provided by the Host, must not be disclosed to anyone other than attendees at the Event.</p>\n" +
                "\n" +
                "<p>&nbsp;</p>\n" +
                "\n" +
                "<p>We have the right to disable any account, password or pin at any time if in our reasonable opinion you have failed to comply with any of the provisions of the Applicable Terms. The Host may also, at its discretion and without our involvement, prevent you from using the Service at the Event.</p>\n" +
                "\n" +
                "<p><strong>Viruses</strong></p>\n" +
                "\n" +
                "<p>We do not guarantee that the App will be secure or free from bugs or viruses. You are responsible for configuring your information technology, computer programmes and platform in order to access the App and use the Service. You should use your own virus protection software.</p>\n" +
                "\n" +
                "<p><strong>Our intellectual property rights</strong></p>\n" +
                "\n" +
                "<p>We are the owner or the licensee of all intellectual property rights in the App and the Service.&nbsp; Those works are protected by laws and treaties around the world.&nbsp; All such rights are reserved.</p>\n" +
                "\n" +
                "<p>You must not use any part of the App for any purpose other than use of the Service and may not use the Service other than the purposes for which it is intended.&nbsp; To make any other use of the App or the Service, please contact&nbsp;<a href=\"mailto:eventsupport@mail.example\">eventsupport@mail.example</a>.</p>\n" +
                "\n" +
                "<p>&nbsp;</p>\n" +
                "\n" +
                "<p>If you use or copy or download any part of the App or the Service or content on them in breach of these Terms of Use, your right to use the App and the Service will cease immediately and you must, at our option, return or destroy any copies of the materials you have made.</p>\n" +
                "\n" +
                "<p>SCRIPIN is a registered trade mark of Example Holdings Limited in the UK, EU and US.</p>\n" +
                "\n" +
                "<p><strong>Moderation</strong></p>\n" +
                "\n" +
                "<p>The Service may be moderated by, or on behalf of, a Host but will not necessarily be moderated.&nbsp; We are not responsible for content contributed to the Service, which shall be viewed or used at your own risk.&nbsp; You may report any content on the Service which you believe infringes our Content Standards by clicking &ldquo;Report&rdquo; within the App&nbsp;or informing a suitable representative of the Host of the relevant Event. We cannot guarantee, however, that the Host will take action.</p>\n" +
                "\n" +
                "<p>&nbsp;</p>\n" +
                "\n" +
                "<p><strong>Prohibited uses</strong></p>\n" +
                "\n" +
                "<p>You may use the App and the Service only for lawful purposes and not:</p>\n" +
                "\n" +
                "<ul>\n" +
                "	<li>In any way that breaches any applicable law or regulation or that is otherwise unlawful;</li>\n" +
                "	<li>To send, knowingly receive, upload, record, live stream, download, use or re-use any material which does not comply with our Content Standards;</li>\n" +
                "	<li>To collect other users&rsquo; content or information;</li>\n" +
                "	<li>To promote, market or advertise any business, goods, services or any other commercial offering (without limitation) or for any other commercial use;</li>\n" +
                "	<li>To reproduce, duplicate, copy or re-sell any part of the App or the Service.</li>\n" +
                "</ul>\n" +
                "\n" +
                "<p style=\"margin-left:1.0cm\">You may not:</p>\n" +
                "\n" +
                "<ul>\n" +
                "	<li>Knowingly transmit any data, send or upload any material that contains viruses, Trojan horses, worms, logic bombs, time-bombs, keystroke loggers, spyware, adware or any other harmful or malicious programs or similar computer code designed to adversely affect the operation of any computer software or hardware;</li>\n" +
                "	<li>Disassemble or reverse engineer any part of the App or the Service; or</li>\n" +
                "	<li>Access without authority, attempt to gain access to, interfere with, damage or disrupt:</li>\n" +
                "</ul>\n" +
                "\n" +
                "<ul style=\"list-style-type:circle\">\n" +
                "	<li>any part of the App or the Service;</li>\n" +
                "	<li>any equipment or network on which the Service or its data is stored;</li>\n" +
                "	<li>any software used in the provision of the App or the Service; or</li>\n" +
                "	<li>any equipment or network or software owned or used by any third party.</li>\n" +
                "</ul>\n" +
                "\n" +
                "<ul>\n" +
                "	<li>Attack the App via a denial-of-service attack or a distributed denial-of service attack.</li>\n" +
                "</ul>\n" +
                "\n" +
                "<p>By breaching the previous provision, you would commit a criminal offence under the Computer Misuse Act 1990. We will report any such breach to the relevant law enforcement authorities and we will co-operate with those authorities by disclosing your identity to them.</p>\n" +
                "\n" +
                "<p>&nbsp;</p>\n" +
                "\n" +
                "<p><a name=\"_Hlk506555554\"><strong>Contributing content to the Service</strong></a></p>\n" +
                "\n" +
                "<p>You warrant that you are the owner or the licensee of all intellectual property rights in any content you upload, record, live stream or provide (<strong>contribute</strong>) to the Service. Any such content will be considered non-confidential and non-proprietary.</p>\n" +
                "\n" +
                "<p>&nbsp;</p>\n" +
                "\n" +
                "<p>By contributing any content to the Service, you grant a worldwide, non-exclusive, perpetual, sub-licensable, royalty-free licence (without requiring any further consent from or any compensation to you or others and waiving all moral rights in such content) to use, copy, reproduce, process, adapt, modify, publish, record, live stream, transmit, display and distribute and disclose to third parties any such content in any media or distribution method (whether existing now or in the future):</p>\n" +
                "\n" +
                "<ol>\n" +
                "	<li>To us for the purposes of the Service and the Scripin Weddings Service, for the manufacture and supply of printed products (to you, the Host and other attendees) and for our promotional and marketing purposes;</li>\n" +
                "	<li>To the Host and any other party involved in the organisation, promotion, operation or sponsorship of the relevant Event (and its or their service providers) for the purposes of the Service and the Scripin Weddings Service and, where a business, for the promotion and marketing of their events and event-related services only; and</li>\n" +
                "	<li>To the Host, where a consumer, and other attendees for their personal, social and recreational purposes, including (without limitation) the ordering of printed products through the Service and the use of such products.</li>\n" +
                "</ol>\n" +
                "\n" +
                "<p>&nbsp;</p>\n" +
                "\n" +
                "<p>If you delete any content from the Service (which you may only do during the specified period that relevant Event is &lsquo;live&rsquo; and you have access to it), the licence in respect of points 1 and 2 above will terminate in respect of that content.&nbsp; That content may still exist on a back-up copy for the Service, but this will not be available to others (including a Host).&nbsp; It may, however, have been shared or copied by other attendees before you deleted it.</p>\n" +
                "\n" +
                "<p>Once the Event has ended, your content (excluding content you have deleted) will be available with that of other attendees:</p>\n" +
                "\n" +
                "<ul>\n" +
                "	<li>for the Host to export or order printed products incorporating any content for a period of 6 months;</li>\n" +
                "	<li><a name=\"_Hlk505688265\">for other attendances to view and order printed products incorporating your content for a period of 6 months after the Event</a>.&nbsp;</li>\n" +
                "</ul>\n" +
                "\n" +
                "<p>Any content may still exist on a back-up copy for the Service for a maximum period of 12 months unless the Host instructs us to delete it sooner.</p>\n" +
                "\n" +
                "<p>Given the social nature of the Service, you should not contribute, record or live stream any content you do want others to see or which you want to or must protect. We will not be responsible or liable if your content is used or shared by a Host, other attendees at the Event or someone you have otherwise shared with.</p>\n" +
                "\n" +
                "<p>You warrant that any content you contribute, record or live stream complies with the Content Standards, and you will be liable to us and indemnify us for any breach of that warranty, meaning you will be responsible for any loss or damage we suffer as a result of your breach.</p>\n" +
                "\n" +
                "<p>We have the right to disclose your identity to any third party who is claiming that any content contributed by you to the Service constitutes a violation of their intellectual property rights, or of their right to privacy.</p>\n" +
                "\n" +
                "<p>We will not be responsible, or liable to any third party, for the content posted, recorded or live streamed by you or any other user of the Service by you or any other user.</p>\n" +
                "\n" +
                "<p>We have the right to remove any content from the Service if, in our opinion, it does not comply with our Content Standards.</p>\n" +
                "\n" +
                "<p>The views expressed by other users on the Service do not represent our views or values.</p>\n" +
                "\n" +
                "<p><strong>Content standards</strong></p>\n" +
                "\n" +
                "<p>All content you record, live stream or contribute to the Service must comply with applicable law in the UK and in any country from which they are posted.&nbsp; Any factual content must be accurate; any opinions must be genuinely held.&nbsp; Any content you contribute must not infringe the intellectual property rights of any third party and you warrant that it does not do so.</p>\n" +
                "\n" +
                "<p>Content must: (a) not be (or be likely to be) dishonest, misleading, indecent, defamatory, obscene, offensive, hateful, upsetting, embarrassing, alarming, inflammatory, violent, sexually explicit, discriminatory, illegal, in breach of any legal duty to any third party (e.g. breach of confidence) or any public policy, nor should it promote any of these things; (b) not impersonate anyone, misrepresent your identity or affiliation with anyone or endorsement by anyone (including us); and (c) not invade or threaten anyone&rsquo;s privacy.</p>\n" +
                "\n" +
                "<p><strong>In-App Purchases (excluding printed products)</strong></p>\n" +
                "\n" +
                "<p>Your ability to use certain features of the Service may require you to purchase products from an Application Store. Whilst we provide links to Applications Stores and the relevant pages for such products, and may recommend or promote such products, we have no responsibility for your purchase or use of such products.&nbsp; We do not guarantee that such products will function with the Service or be error-free.&nbsp; We are not responsible for such products or any failure by the Application Store.</p>\n" +
                "\n" +
                "<p>Your purchase of such products shall be governed by the terms and conditions of purchase of the Application Store.&nbsp; You should familiarise yourself with these before making a purchase from the Application Store.&nbsp;</p>\n" +
                "\n" +
                "<p><strong>Printed products</strong></p>\n" +
                "\n" +
                "<p>You are able to order printed products through the App and the Service.&nbsp; However, the parts and pages of the Service that enable you to do so are operated by a third party printing company (<strong>Printer</strong>).&nbsp; This is currently <a name=\"_Hlk10105301\">Kite Tech Ltd, trading as Kite.ly.&nbsp; More information on Kite.ly may be found at their website </a><a href=\"https://www.kite.ly/\">https://www.kite.ly/</a>.</p>\n" +
                "\n" +
                "<p>All orders for printed products are received, processed and fulfilled by the Printer.&nbsp; When placing an order with them, you will need to accept their terms and conditions. The contract for the supply of the products is between you and the Printer and we are not a party to it.&nbsp; You will be responsible for any losses we suffer as a result of your breach of that contract.</p>\n" +
                "\n" +
                "<p>We shall not be liable for any failure or delay by the Printer in the performance of that contract. This includes, without limitation, any failure to supply products that are of satisfactory quality, fit for any purpose or as described, or to supply products within the period agreed with you.</p>\n" +
                "\n" +
                "<p>By placing an order with the Printer, you confirm to the Printer and us that you have the necessary rights and/or consents to use the content (including any personal data in it) from any person who created and/or contributed and/or is featured in the content.&nbsp; The Printer shall receive access to the content you wish to print.</p>\n" +
                "\n" +
                "<p>We shall not be liable to you, if another attendee at the Event prints content that you created, contributed or are featured in, without your consent.&nbsp;</p>\n" +
                "\n" +
                "<p><strong>Limitation of our liability</strong></p>\n" +
                "\n" +
                "<p>To the extent permitted by law, we exclude all conditions, warranties, representations or other terms which may apply to the App or the Service, whether express or implied.</p>\n" +
                "\n" +
                "<p>We will not be liable to any user for any loss or damage, whether in contract, tort (including negligence), breach of statutory duty, or otherwise, even if foreseeable, arising under or in connection with:</p>\n" +
                "\n" +
                "<ul>\n" +
                "	<li>use of, or inability to use, the App or the Service or any part of them; or</li>\n" +
                "	<li>any loss, damage or destruction to any content you have contributed.</li>\n" +
                "</ul>\n" +
                "\n" +
                "<p>You are permitted only to use the App and the Service for personal use and not for any commercial or business purposes. &nbsp;We will not be liable to any user for: (a) loss of profits, sales, business, or revenue; (b) business interruption; (c) loss of anticipated savings; (d) loss of business opportunity, goodwill or reputation; or (e) any indirect or consequential loss or damage.</p>\n" +
                "\n" +
                "<p><a name=\"_Hlk506555835\">We will not be liable for any loss or damage caused by a virus, distributed denial-of-service attack, or other technologically harmful material that may infect your Device, programs, data or other proprietary material due to your use of the App or the Service.</a></p>\n" +
                "\n" +
                "<p>We have taken reasonable steps to ensure the currency, availability, correctness and completeness of the information contained on the Website, but this is provided on an &ldquo;as is&rdquo;, &ldquo;as available&rdquo; basis and we give no warranty or representation about such information.</p>\n" +
                "\n" +
                "<p>We assume no responsibility for the content of websites or applications linked through the Service. Such links should not be interpreted as an endorsement by us of them. We will not be liable for any loss or damage that may arise from your use of them.</p>\n" +
                "\n" +
                "<p>Subject to the above exclusions, our total liability to you in respect of all losses arising under or in connection with the App, the Service or the Applicable Terms, whether in contract, tort (including negligence), breach of statutory duty, or otherwise, shall in no circumstances exceed &pound;100.</p>\n" +
                "\n" +
                "<p>Nothing in these Terms of Use excludes or limits our liability for death or personal injury arising from our negligence, or our fraud or fraudulent misrepresentation, or any other liability that cannot be excluded or limited by English law.</p>\n" +
                "\n" +
                "<p><strong>Termination&nbsp;</strong></p>\n" +
                "\n" +
                "<p>&nbsp;</p>\n" +
                "\n" +
                "<p><a name=\"_Hlk506555974\"></a><a name=\"_Hlk506556157\">We will determine, in our discretion, whether there has been a breach of the Applicable Terms.&nbsp; If you breach or fail to comply with any of the Applicable Terms or create any potential legal exposure for us whatsoever, we may suspend or terminate your right to use the App or the Service without notice.</a> <a name=\"_Hlk506556181\">This may include the deletion or deactivation of your account and/or deletion of your content, in each case whether immediate, temporary or permanent.&nbsp; </a>It may also result in: legal proceedings against you for reimbursement of all costs on an indemnity basis (including, but not limited to, reasonable administrative and legal costs) resulting from the breach; or disclosure of such information to law enforcement authorities as we reasonably feel is necessary.</p>\n" +
                "\n" +
                "<p>We exclude liability for actions taken in response to breaches of the Applicable Terms.&nbsp; The responses described above are not limited, and we may take any other action we reasonably deem appropriate.</p>\n" +
                "\n" +
                "<p>If the contract between the Host and us for the supply of the Scripin Events Service is terminated for any reason, we may terminate your use of the Service immediately without notice.</p>\n" +
                "\n" +
                "<p><strong>Law, jurisdiction and other terms</strong></p>\n" +
                "\n" +
                "<p>The Applicable Terms constitute the entire agreement between us and supersede and extinguish all previous agreements, warranties, representations and understandings relating to their subject matter.</p>\n" +
                "\n" +
                "<p>If any provision or part-provision of the Applicable Terms is or becomes invalid, illegal or unenforceable, it shall be deemed modified or deleted to the minimum extent necessary to make it valid, legal and enforceable without affecting the validity and enforceability of the rest of the Applicable Terms.</p>\n" +
                "\n" +
                "<p>If we fail or delay to exercise any right or remedy provided under the Applicable Terms, this shall not constitute a waiver or restrict us from exercising that or any other right or remedy. No single or partial exercise of such right or remedy shall restrict us from exercising that or any other right or remedy.</p>\n" +
                "\n" +
                "<p>You may not assign or transfer with any of your rights or obligations under the Applicable Terms. No third party shall have any right to enforce any of the Applicable Terms other than any member of our group, which means our subsidiaries, our ultimate holding company and its subsidiaries, as defined in section 1159 of the Companies Act 2006.</p>\n" +
                "\n" +
                "<p>The Applicable Terms, their subject matter and formation (and any non-contractual disputes or claims), are governed by English law. You and we both agree that the courts of England and Wales will have exclusive jurisdiction.</p>\n" +
                "\n" +
                "<p>&nbsp;</p>\n" +
                "\n" +
                "<p>&nbsp;</p>";

        /**
         * This Privacy Policy is one HTML document in a single constant string, under the same
         * 65535-byte limit for a string constant as terms above, and it is the longer of the two.
         * The in-page links depend on matching names. The href "#a599551" in the Opting out
         * paragraph jumps to the anchor named a599551 at the Contact details heading. The two
         * [CH1] links point at each other: "#_msocom_1" targets the anchor near the end, and
         * "#_msoanchor_1" targets the name given on the first link. Renaming either side of a pair
         * silently breaks the jump. Special characters use entities here too (&rsquo;, &#39;,
         * &amp; in "HM Revenue &amp; Customs"), unlike the plain strings elsewhere in this class,
         * which carry a raw & because they are not HTML. Every table row repeats the column widths
         * 215px, 171px and 256px, 642px across in all. A width change has to be made in every
         * row's matching cell, or the columns stop lining up.
         */
        public static String privacyPolicy = "<p>Privacy Policy</p>\n" +
                "\n" +
                "<p><a name=\"a496830\">Welcome to Scripin Weddings&rsquo; privacy policy.</a></p>\n" +
                "\n" +
                "<p><a name=\"a410588\">We respect your privacy and are committed to protecting your personal data. This privacy policy will inform you how we collect, process and look after your personal data particularly when:</a></p>\n" +
                "\n" +
                "<ul>\n" +
                "	<li>you visit and use the website at eventapp.example (<strong>Site</strong>);</li>\n" +
                "	<li>you use the Scripin Events mobile application software (<strong>App</strong>) once you have downloaded a copy on to your smartphone or tablet (<strong>Device</strong>);</li>\n" +
                "	<li>you subscribe to use, and use, the service and features accessible through the Website and the App (<strong>Service</strong>) in relation to and during an event which you are hosting and/or attending, viewing via the Live Streaming Service, and for which we have been contracted to supply the Service (<strong>Event</strong>); and</li>\n" +
                "	<li>you order printed products (<strong>Products</strong>) from us.</li>\n" +
                "</ul>\n" +
                "\n" +
                "<p>It also tells you about your privacy rights and how the law protects you.</p>\n" +
                "\n" +
                "<ol>\n" +
                "	<li><a name=\"a819128\"></a><a name=\"_Toc256000000\">Important information and who we are</a></li>\n" +
                "</ol>\n" +
                "\n" +
                "<p><a name=\"a985786\">Controller</a></p>\n" +
                "\n" +
                "<p><a name=\"a382234\">We, Example Holdings Limited (<strong>we</strong>, <strong>our</strong> or <strong>us</strong>), are a controller in respect of and responsible for your personal data.&nbsp; We are registered with the Information Commissioner&rsquo;s Office (ZA054166).</a></p>\n" +
                "\n" +
                "<p>In respect of any<strong> Identity</strong>/Contact or <strong>Content Data</strong> (as described below) in relation to a specific Event (including for the provision of the Service in relation to the Event), the Event host or one or more third parties involved in the organisation, promotion or operation of that Event (<strong>Event Controller</strong>) will be a joint controller and may be legally required to provide you with their own privacy policy.</p>\n" +
                "\n" +
                "<p><a name=\"a599551\">Contact details</a></p>\n" +
                "\n" +
                "<p><a name=\"a501999\">If you have any questions about this privacy policy or our privacy practices, please contact our data privacy manager in the following ways:</a></p>\n" +
                "\n" +
                "<p><a name=\"a992335\">Full name of legal entity: </a>Example Holdings Limited</p>\n" +
                "\n" +
                "<p><a name=\"a770336\">Email address: </a>hello@mail.example</p>\n" +
                "\n" +
                "<p><a name=\"a432477\">Postal address: </a>4<sup>th</sup> Floor, 1 Example Street, Sampletown, AB1 2CD</p>\n" +
                "\n" +
                "<p><a name=\"a733364\">Telephone number: </a>000 0000 0000</p>\n" +
                "\n" +
                "<p><a name=\"a389597\">You have the right to make a complaint at any time to the Information Commissioner&#39;s Office (ICO), the UK supervisory authority for data protection issues (</a><a href=\"http://www.ico.org.uk\"><em>www.ico.org.uk</em></a>). We would, however, appreciate the chance to deal with your concerns before you approach the ICO, so please contact us in the first instance.</p>\n" +
                "\n" +
                "<p><a name=\"a465678\">Children</a></p>\n" +
                "\n" +
                "<p>In accordance with our Terms of Use, children under the age of 13 are not permitted to use the Service and should not do so, nor should they provide any personal information about themselves.&nbsp; If it is discovered that a child has done so, the information shall be deleted.&nbsp; Users are encouraged to report use of the Service by any child under the age of 13 by contacting us at <a href=\"mailto:eventsreport@mail.example\"><em>eventsreport@mail.example</em></a>. &nbsp;&nbsp;&nbsp;</p>\n" +
                "\n" +
                "<p>You may not contribute content featuring, or information about, a child under the age of 13, without the consent of their parent or guardian.&nbsp;</p>\n" +
                "\n" +
                "<p>Changes to the privacy policy</p>\n" +
                "\n" +
                "<p><a name=\"a292073\">We keep our privacy policy under regular review. This version was last updated in September 2020. </a></p>\n" +
                "\n" +
                "<p><a name=\"a378536\">Third-party links</a></p>\n" +
                "\n" +
                "<p><a name=\"a998713\">The Site and App may include links to third-party websites, plug-ins and applications. Clicking on those links or enabling those connections may allow third parties to collect or share data about you. We do not control these third-party websites and are not responsible for their privacy policies. We encourage you to read the privacy policy of every website you visit.</a></p>\n" +
                "\n" +
                "<ol>\n" +
                "	<li><a name=\"a480831\"></a><a name=\"_Toc256000001\">The data we collect about you</a></li>\n" +
                "</ol>\n" +
                "\n" +
                "<p><a name=\"a738838\">The Service may only be used at, or in relation to, an Event.&nbsp; The purposes of the Service include the sharing of photos and videos of the Event and its attendees between its attendees and (where permitted) on social media, the commenting on and interaction with such media, the sharing of that media and other content at the Event on screens at the Event (which may include display with sponsored material), the running of competitions at the Event (where applicable), the live streaming of the Event, the collation of that media and its delivery to the Event Controller after the Event, and the ordering of Products from us.</a></p>\n" +
                "\n" +
                "<p>Personal data, or personal information, means any information about an individual from which that person can be identified. It does not include data where the identity has been removed (anonymous data).</p>\n" +
                "\n" +
                "<p><a name=\"a562087\">We may collect, use, store and transfer different kinds of personal data about you which we have grouped together as follows:</a></p>\n" +
                "\n" +
                "<ul>\n" +
                "	<li>Identity/Contact Data includes name, e-mail address, telephone number, password and profile photograph.</li>\n" +
                "	<li>Event Data includes the date and location of the Event.</li>\n" +
                "	<li>Location Data includes the location at which media or other content is contributed. If you wish to permit this feature, you will be asked to consent to your data being used for this purpose. You can withdraw your consent by updating the relevant settings on your Device.</li>\n" +
                "	<li>Content Data includes photos, videos and live streaming recordings which may identify you and any other information made in relation to such content, such as likes or comments (whether made by you or by others about content identifying you), and the time and date the media/content was contributed.</li>\n" +
                "	<li>Additional Data includes a record of any correspondence if you contact us, and information you provide when entering into any competitions or promotions we notify you about or when completing any surveys we carry out for research purposes, if you choose to do so.</li>\n" +
                "	<li>Financial Data includes bank account and payment card details.</li>\n" +
                "	<li>Transaction Data includes details about payments to and from you and details of Products you have purchased from us.</li>\n" +
                "	<li>Technical Data includes internet protocol (IP) address, your login data, browser type and version, time zone setting and location, browser plug-in types and versions, operating system and platform, and other technology on the devices you use to access this website.</li>\n" +
                "	<li><strong>Device Data</strong> includes information about the Device, including, where available, the Device&rsquo;s unique identifiers and application numbers, operating system and mobile network information as well as the Device&rsquo;s telephone number. We may associate Device information with Identity/Contact Data and will treat the combined information as personal data in accordance with this policy for as long as it is combined.</li>\n" +
                "	<li>Usage Data includes a record of your visit to and your activity on the Site or the App or when you use the Service, such as:\n" +
                "	<ul style=\"list-style-type:circle\">\n" +
                "		<li>your contribution or viewing of media or other content in relation to an Event;</li>\n" +
                "		<li>the extent to which you use certain features of the Service or move around our Product pages;</li>\n" +
                "		<li>response times, download errors, and length of visits to certain pages;</li>\n" +
                "		<li>traffic data, weblogs, information in server logs, other communication data and the resources and pages that you access;</li>\n" +
                "		<li>information in server logs in relation to when you use the Service or view content on it.</li>\n" +
                "	</ul>\n" +
                "	</li>\n" +
                "	<li>Marketing and Communications Data includes your preferences in receiving marketing from us and our third parties and your communication preferences.</li>\n" +
                "</ul>\n" +
                "\n" +
                "<p>We also collect, use and share Aggregated Data such as statistical or demographic data for any purpose. Aggregated Data could be derived from your personal data but is not considered personal data in law as this data will <strong>not</strong> directly or indirectly reveal your identity. For example, we may aggregate your Usage Data to calculate the percentage of users accessing a specific feature. However, if we combine or connect Aggregated Data with your personal data so that it can directly or indirectly identify you, we treat the combined data as personal data which will be used in accordance with this policy.</p>\n" +
                "\n" +
                "<p>We do not intentionally collect any Special Categories of Personal Data about you (this includes details about your race or ethnicity, religious or philosophical beliefs, sex life, sexual orientation, political opinions, trade union membership, information about your health, and genetic and biometric data). Nor do we collect any information about criminal convictions and offences.<a name=\"a331664\">&nbsp; To the extent that you upload any media or content that contains any </a>Special Categories of Personal Data, you explicitly consent to the processing of that data in accordance with this policy and/or confirm that the person whom that data is about has consented to it being processed.&nbsp;</p>\n" +
                "\n" +
                "<p><strong>If you fail to provide personal data</strong></p>\n" +
                "\n" +
                "<p>Where we need to collect personal data by law, or under the terms of a contract we have with you, and you fail to provide that data when requested, we may not be able to perform the contract we have or are trying to enter into with you (for example, to provide you with Products). In this case, we may have to cancel a Product you have ordered and we will notify you if this is the case at the time.</p>\n" +
                "\n" +
                "<ol>\n" +
                "	<li><a name=\"a524838\"></a><a name=\"_Toc256000002\">How is your personal data collected?</a></li>\n" +
                "</ol>\n" +
                "\n" +
                "<p><a name=\"a653340\">We use different methods to collect data from and about you including through:</a></p>\n" +
                "\n" +
                "<ul>\n" +
                "	<li><strong>Direct interactions with you</strong><strong>.</strong> You may give us your <strong>Identity</strong>/Contact, Event, Content, Additional and Financial Data by using the Service, placing orders with us, or by corresponding with us by post, phone, email or otherwise. This includes personal data you provide when you:</li>\n" +
                "</ul>\n" +
                "\n" +
                "<ul style=\"list-style-type:circle\">\n" +
                "	<li>create an account on the Site or the App;</li>\n" +
                "	<li>order Products from us;</li>\n" +
                "	<li>use the Service;</li>\n" +
                "	<li>request marketing to be sent to you;</li>\n" +
                "	<li>enter a competition, promotion or survey; or</li>\n" +
                "	<li>give us feedback or contact us.</li>\n" +
                "</ul>\n" +
                "\n" +
                "<p style=\"margin-left:35.45pt\">You confirm that you have the consent of any attendee to share media or content featuring them or information about them.</p>\n" +
                "\n" +
                "<ul>\n" +
                "	<li><strong>Direct interactions with others. </strong></li>\n" +
                "</ul>\n" +
                "\n" +
                "<ul style=\"list-style-type:circle\">\n" +
                "	<li>An Event Controller may give us your <strong>Identity</strong>/Contact Data when they set up an Event using the Service.</li>\n" +
                "	<li>Other attendees at the Event may contribute content when using the Service containing your <strong>Identity</strong>/Contact and Content Data.</li>\n" +
                "	<li>An Event Controller may record <strong>Content Data</strong> as part of a live streaming recording at the Event.</li>\n" +
                "</ul>\n" +
                "\n" +
                "<ul>\n" +
                "	<li><strong>Automated technologies or interactions.</strong> As you interact with the Site and App, we will automatically collect Location, Technical, Device and Usage Data. We collect this personal data by using cookies, server logs and other similar technologies. Please see our Cookie Policy <a href=\"#_msocom_1\" id=\"_anchor_1\" name=\"_msoanchor_1\">[CH1]</a>&nbsp;for further details on the cookies we use.</li>\n" +
                "	<li><strong>Third parties or publicly available sources.</strong> We will receive personal data about you from various third parties such as those set out below:</li>\n" +
                "</ul>\n" +
                "\n" +
                "<ul style=\"list-style-type:circle\">\n" +
                "	<li><a name=\"_Hlk522099000\">Technical Data from </a><a name=\"a756109\">analytics providers such as Google </a><a name=\"a809308\">and advertising networks such as Facebook, Instagram, Pinterest and Google</a><a name=\"a768096\"> based in the EU.</a></li>\n" +
                "	<li>Contact, Financial and Transaction Data from providers of technical, payment and delivery services such as Stripe based inside the EU.</li>\n" +
                "</ul>\n" +
                "\n" +
                "<ol>\n" +
                "	<li><a name=\"a179246\"></a><a name=\"_Toc256000003\">How we use your personal data</a></li>\n" +
                "</ol>\n" +
                "\n" +
                "<p><a name=\"a964261\">We will only use your personal data when the law allows us to. Most commonly, we will use your personal data in the following circumstances:</a></p>\n" +
                "\n" +
                "<ul>\n" +
                "	<li>Where we need to do so to perform the contract we are about to enter into or have entered into with you.</li>\n" +
                "	<li>Where it is necessary for our legitimate interests (or those of a third party) and your interests and fundamental rights do not override those interests.</li>\n" +
                "	<li>Where we need to comply with a legal obligation we are subject to.</li>\n" +
                "</ul>\n" +
                "\n" +
                "<p><a name=\"a852894\">Generally, we do not rely on consent as a legal basis for processing your personal data although we will get your consent before sending marketing communications to you via email or text message or sharing your data with third parties to do so. You have the right to withdraw consent to marketing at any time by contacting us.</a></p>\n" +
                "\n" +
                "<p><a name=\"a309744\">Purposes for which we will use your personal data</a></p>\n" +
                "\n" +
                "<p><a name=\"a218374\">We have set out below, in a table format, a description of all the ways we plan to use your personal data, and which of the legal bases we rely on to do so. We have also identified what our legitimate interests are where appropriate.</a></p>\n" +
                "\n" +
                "<p><a name=\"a638713\">Note that we may process your personal data for more than one lawful ground depending on the specific purpose for which we are using your data. Please contact us if you need details about the specific legal ground we are relying on to process your personal data where more than one ground has been set out in the table below. </a></p>\n" +
                "\n" +
                "<table border=\"1\" cellpadding=\"0\" cellspacing=\"0\">\n" +
                "	<tbody>\n" +
                "		<tr>\n" +
                "			<td style=\"width:215px\">\n" +
                "			<p><strong>Purpose/Activity</strong></p>\n" +
                "			</td>\n" +
                "			<td style=\"width:171px\">\n" +
                "			<p><strong>Type of data</strong></p>\n" +
                "			</td>\n" +
                "			<td style=\"width:256px\">\n" +
                "			<p><strong>Lawful basis for processing including basis of legitimate interest</strong></p>\n" +
                "			</td>\n" +
                "		</tr>\n" +
                "		<tr>\n" +
                "			<td style=\"width:215px\">\n" +
                "			<p>To register you to use the Service</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:171px\">\n" +
                "			<p>(a) Identity/Contact</p>\n" +
                "\n" +
                "			<p>(b) Event</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:256px\">\n" +
                "			<p>Performance of a contract with you (whether as an Event Controller or attendee of the Event intending to use the Service)</p>\n" +
                "			</td>\n" +
                "		</tr>\n" +
                "		<tr>\n" +
                "			<td style=\"width:215px\">\n" +
                "			<p>To register you as an attendee of an Event</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:171px\">\n" +
                "			<p>Identity/Contact</p>\n" +
                "\n" +
                "			<p>&nbsp;</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:256px\">\n" +
                "			<p>Legitimate interest to perform the contract with the Event Controller</p>\n" +
                "			</td>\n" +
                "		</tr>\n" +
                "		<tr>\n" +
                "			<td style=\"width:215px\">\n" +
                "			<p>To provide the Service</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:171px\">\n" +
                "			<p>(a) Identity/Contact</p>\n" +
                "\n" +
                "			<p>(b) Event</p>\n" +
                "\n" +
                "			<p>(c) Content</p>\n" +
                "\n" +
                "			<p>(d) Location</p>\n" +
                "\n" +
                "			<p>(c) Marketing and Communications</p>\n" +
                "\n" +
                "			<p>&nbsp;</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:256px\">\n" +
                "			<p>(a) Performance of a contract with you (whether as an Event Controller or attendee of the Event using the Service)</p>\n" +
                "\n" +
                "			<p>(b) Legitimate interest to perform a contract with the Event Controller or another attendee of the Event</p>\n" +
                "			</td>\n" +
                "		</tr>\n" +
                "		<tr>\n" +
                "			<td style=\"width:215px\">\n" +
                "			<p>To process an order from you, the Event Controller or another attendee at the Event including taking payments and making refunds</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:171px\">\n" +
                "			<p>(a) Identity/Contact</p>\n" +
                "\n" +
                "			<p>(b) Event</p>\n" +
                "\n" +
                "			<p>(c) Content</p>\n" +
                "\n" +
                "			<p>(d) Financial</p>\n" +
                "\n" +
                "			<p>(e) Transaction</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:256px\">\n" +
                "			<p>(a) Performance of a contract with you</p>\n" +
                "\n" +
                "			<p>(b) Necessary for our legitimate interests to take payments</p>\n" +
                "			</td>\n" +
                "		</tr>\n" +
                "		<tr>\n" +
                "			<td style=\"width:215px\">\n" +
                "			<p>To fulfil an order from you, the Event Controller or another attendee at the Event including delivery and return of Products</p>\n" +
                "\n" +
                "			<p>&nbsp;</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:171px\">\n" +
                "			<p>(a) Identity/Contact</p>\n" +
                "\n" +
                "			<p>(b) Event</p>\n" +
                "\n" +
                "			<p>(c) Content</p>\n" +
                "\n" +
                "			<p>(d) Transaction</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:256px\">\n" +
                "			<p>(a) Performance of a contract with you</p>\n" +
                "\n" +
                "			<p>(b) Necessary for our legitimate interests to take payments</p>\n" +
                "			</td>\n" +
                "		</tr>\n" +
                "		<tr>\n" +
                "			<td style=\"width:215px\">\n" +
                "			<p>To manage our relationship with you which will include:</p>\n" +
                "\n" +
                "			<p>(a) Notifying you about changes to our terms or privacy policy</p>\n" +
                "\n" +
                "			<p>(b) Asking you to leave a review or take a survey</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:171px\">\n" +
                "			<p>(a) Identity/Contact</p>\n" +
                "\n" +
                "			<p>(b) Additional</p>\n" +
                "\n" +
                "			<p>(c) Marketing and Communications</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:256px\">\n" +
                "			<p>(a) Performance of a contract with you</p>\n" +
                "\n" +
                "			<p>(b) Necessary to comply with a legal obligation</p>\n" +
                "\n" +
                "			<p>(c) Necessary for our legitimate interests (to keep our records updated and to study how customers use the Service and purchase Products, and to improve and develop them)</p>\n" +
                "			</td>\n" +
                "		</tr>\n" +
                "		<tr>\n" +
                "			<td style=\"width:215px\">\n" +
                "			<p>To enable you to partake in a prize draw, competition or complete a survey</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:171px\">\n" +
                "			<p>(a) Identity/Contact</p>\n" +
                "\n" +
                "			<p>(b) Additional</p>\n" +
                "\n" +
                "			<p>(c) Marketing and Communications</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:256px\">\n" +
                "			<p>(a) Performance of a contract with you</p>\n" +
                "\n" +
                "			<p>(b) Necessary for our legitimate interests (to keep our records updated and to study how customers use the Service and purchase Products, to improve and develop them, and to grow our business)</p>\n" +
                "			</td>\n" +
                "		</tr>\n" +
                "		<tr>\n" +
                "			<td style=\"width:215px\">\n" +
                "			<p>To operate and protect our business, the Site, the App and your data (including troubleshooting, data analysis, testing, system maintenance, support, reporting and hosting of data)&nbsp;</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:171px\">\n" +
                "			<p>(a) Identity/Contact</p>\n" +
                "\n" +
                "			<p>(b) Technical</p>\n" +
                "\n" +
                "			<p>(c) Device</p>\n" +
                "\n" +
                "			<p>(d) Usage</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:256px\">\n" +
                "			<p>(a) Necessary for our legitimate interests (for running our business, improving the Service, provision of administration and IT services, network security)</p>\n" +
                "\n" +
                "			<p>(b) Necessary to comply with a legal obligation</p>\n" +
                "			</td>\n" +
                "		</tr>\n" +
                "		<tr>\n" +
                "			<td style=\"width:215px\">\n" +
                "			<p>To maintain and process records</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:171px\">\n" +
                "			<p>(a) Identity/Contact</p>\n" +
                "\n" +
                "			<p>(b) Transaction</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:256px\">\n" +
                "			<p>(a) To comply with legal obligations</p>\n" +
                "\n" +
                "			<p>(b) Necessary for our legitimate interest to conduct audits</p>\n" +
                "			</td>\n" +
                "		</tr>\n" +
                "		<tr>\n" +
                "			<td style=\"width:215px\">\n" +
                "			<p>To deliver relevant content and advertisements to you and measure or understand the effectiveness of the advertising we serve to you</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:171px\">\n" +
                "			<p>(a) Identity/Contact</p>\n" +
                "\n" +
                "			<p>(b) Technical</p>\n" +
                "\n" +
                "			<p>(c) Device</p>\n" +
                "\n" +
                "			<p>(d) Usage</p>\n" +
                "\n" +
                "			<p>(e) Marketing and Communications</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:256px\">\n" +
                "			<p>Necessary for our legitimate interests (to keep our records updated and to study how customers use the Service and purchase Products, to improve and develop them, to grow our business and to inform our marketing strategy)</p>\n" +
                "			</td>\n" +
                "		</tr>\n" +
                "		<tr>\n" +
                "			<td style=\"width:215px\">\n" +
                "			<p>To use data analytics to improve the Site, App and Service and the Products, marketing, customer relationships and experiences</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:171px\">\n" +
                "			<p>(a) Technical</p>\n" +
                "\n" +
                "			<p>(b) Device</p>\n" +
                "\n" +
                "			<p>(c) Usage</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:256px\">\n" +
                "			<p>Necessary for our legitimate interests (to define types of customers for our Products and the Service, to keep the Site and App updated, to develop our business and to inform our marketing strategy)</p>\n" +
                "			</td>\n" +
                "		</tr>\n" +
                "		<tr>\n" +
                "			<td style=\"width:215px\">\n" +
                "			<p>To make suggestions and recommendations to you about products or services that may be of interest to you</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:171px\">\n" +
                "			<p>(a) Identity/Contact</p>\n" +
                "\n" +
                "			<p>(b) Technical</p>\n" +
                "\n" +
                "			<p>(c) Usage</p>\n" +
                "\n" +
                "			<p>(d) Profile</p>\n" +
                "\n" +
                "			<p>(e) Marketing and Communications</p>\n" +
                "			</td>\n" +
                "			<td style=\"width:256px\">\n" +
                "			<p>Necessary for our legitimate interests (to develop our Products and Service and grow our business)</p>\n" +
                "			</td>\n" +
                "		</tr>\n" +
                "	</tbody>\n" +
                "</table>\n" +
                "\n" +
                "<p><a name=\"a602347\">Marketing </a></p>\n" +
                "\n" +
                "<p><a name=\"a724870\">We strive to provide you with choices regarding certain personal data uses, particularly around marketing. </a></p>\n" +
                "\n" +
                "<p><a name=\"a295679\">We may use your Identity, Contact, Technical and Usage Data to form a view on what we think you may want or need, or what may be of interest to you. This is how we decide which products, services and offers may be relevant for you (we call this marketing). </a></p>\n" +
                "\n" +
                "<p><a name=\"a718211\">You will receive marketing communications from us, only by e-mail or text message, if:</a></p>\n" +
                "\n" +
                "<ul>\n" +
                "	<li>you have given express opt-in consent to this; or</li>\n" +
                "	<li>you have requested information from us or purchased Products from us or used the Service and you have not opted out of receiving that marketing.</li>\n" +
                "</ul>\n" +
                "\n" +
                "<p><a name=\"a539561\">Third-party marketing </a></p>\n" +
                "\n" +
                "<p>We do not currently share personal data with third parties for marketing purposes.</p>\n" +
                "\n" +
                "<p><a name=\"a879432\">Opting out</a></p>\n" +
                "\n" +
                "<p><a name=\"a685745\">You can ask us to stop sending you marketing messages at any time by logging into the Site or App and checking or unchecking relevant boxes to adjust your marketing preferences or by following the opt-out links on any marketing message sent to you or by contacting us</a><a href=\"#a599551\"><em>a599551</em></a> at any time.</p>\n" +
                "\n" +
                "<p><a name=\"a512081\">Cookies</a></p>\n" +
                "\n" +
                "<p><a name=\"a591491\">You can set your browser to refuse all or some browser cookies, or to alert you when websites set or access cookies. If you disable or refuse cookies, please note that some parts of the Site or App may become inaccessible or not function properly. For more information about the cookies we use, please see our Cookie Policy</a>.</p>\n" +
                "\n" +
                "<p><a name=\"a233076\">Change of purpose </a></p>\n" +
                "\n" +
                "<p><a name=\"a290238\">We will only use your personal data for the purposes for which we collected it, unless we reasonably consider that we need to use it for another reason and that reason is compatible with the original purpose. If you wish to get an explanation as to how the processing for the new purpose is compatible with the original purpose, please contact us at any time. </a></p>\n" +
                "\n" +
                "<p><a name=\"a178016\">If we need to use your personal data for an unrelated purpose, we will notify you and we will explain the legal basis which allows us to do so.</a></p>\n" +
                "\n" +
                "<p><a name=\"a834833\">Please note that we may process your personal data without your knowledge or consent, in compliance with the above rules, where this is required or permitted by law.</a></p>\n" +
                "\n" +
                "<ol>\n" +
                "	<li><a name=\"a239061\"></a><a name=\"_Toc256000004\">Disclosures of your personal data</a></li>\n" +
                "</ol>\n" +
                "\n" +
                "<p><a name=\"a342752\"><strong>Sharing using the Service</strong></a></p>\n" +
                "\n" +
                "<p>Media and content contributed using the Service is designed to be shared with other people at the Event, whether through the Service and/or on screens at the Event.&nbsp; You should ensure that you do not contribute any media or content that you do not want (or any person it relates to does not want) to be seen or shared by other people at the Event or shared more widely.&nbsp;</p>\n" +
                "\n" +
                "<p>Your Content Data may be shared or copied by other attendees at the Event and by those they have shared it with, including on social media, and via a live stream recording of the Event.&nbsp; It will also be available for any attendee or the Event Controller to order Products incorporating that data.</p>\n" +
                "\n" +
                "<p>Your Identity/Contact and Content Data will be available after the Event to, and for export by, the Event Controller. We may also provide the Event Controller with analytics relating to the use of the Service at the Event and Products purchased, but this contains no personal data.</p>\n" +
                "\n" +
                "<p><strong>Disclosure</strong></p>\n" +
                "\n" +
                "<p>We may share your personal data with the parties set out below for the purposes set out in the table above.</p>\n" +
                "\n" +
                "<ul>\n" +
                "	<li>Service providers acting as processors based in the UK who provide us with software, IT and system administration services, and who manufacture and deliver Products on our behalf (including subcontractors of those we engage with).</li>\n" +
                "	<li>Professional advisers acting as processors or joint controllers including lawyers, bankers, auditors and insurers based in the UK who provide consultancy, banking, legal, insurance and accounting services.</li>\n" +
                "	<li>HM Revenue &amp; Customs, regulators and other authorities acting as joint controllers based in the UK who require reporting of processing activities in certain circumstances.</li>\n" +
                "	<li>Third parties to whom we may choose to sell, transfer or merge parts of our business or our assets. Alternatively, we may seek to acquire other businesses or merge with them. If a change happens to our business, then the new owners may use your personal data in the same way as set out in this privacy policy.</li>\n" +
                "</ul>\n" +
                "\n" +
                "<p><a name=\"a880441\">We require all third parties to respect the security of your personal data and to treat it in accordance with the law. We do not allow our third-party service providers to use your personal data for their own purposes and only permit them to process your personal data for specified purposes and in accordance with our instructions.</a></p>\n" +
                "\n" +
                "<ol>\n" +
                "	<li><a name=\"a888527\"></a><a name=\"_Toc256000005\">International transfers</a></li>\n" +
                "</ol>\n" +
                "\n" +
                "<p><a name=\"a916272\">We do not transfer your personal data outside the European Economic Area (</a>EEA).</p>\n" +
                "\n" +
                "<ol>\n" +
                "	<li><a name=\"a424553\"></a><a name=\"_Toc256000006\">Data security</a></li>\n" +
                "</ol>\n" +
                "\n" +
                "<p><a name=\"a117271\">We have put in place appropriate security measures to prevent your personal data from being accidentally lost, used or accessed in an unauthorised way, altered or disclosed. In addition, we limit access to your personal data to those employees, agents, contractors and other third parties who have a business need to know. They will only process your personal data on our instructions and they are subject to a duty of confidentiality. </a></p>\n" +
                "\n" +
                "<p><a name=\"a347220\">We have put in place procedures to deal with any suspected personal data breach and will notify you and any applicable regulator of a breach where we are legally required to do so.</a></p>\n" +
                "\n" +
                "<ol>\n" +
                "	<li><a name=\"a852989\"></a><a name=\"_Toc256000007\">Data retention</a></li>\n" +
                "</ol>\n" +
                "\n" +
                "<p><a name=\"a536431\">How long will you use my personal data for?</a></p>\n" +
                "\n" +
                "<p><a name=\"a656402\">We will only retain your personal data for as long as reasonably necessary to fulfil the purposes we collected it for, including for the purposes of satisfying any legal, regulatory, tax, accounting or reporting requirements. </a><a name=\"a263860\">For example, by law we have to keep basic information (including Contact/Identity, Financial and Transaction Data) for six years after someone ceases to be a customer, for tax purposes.</a> We may retain your personal data for a longer period in the event of a complaint or if we reasonably believe there is a prospect of litigation in respect to our relationship with you.</p>\n" +
                "\n" +
                "<p>You may delete any media/content you have contributed relating to an Event using the App at any time during the specified period that the Service is &lsquo;live&rsquo; for the Event and you have access to it.&nbsp; This will mean that other attendees will no longer be able to see or use the relevant media/content through the Service (although it may have already been shared or copied by any attendee).&nbsp; It will still, however, be available to the Event Controller. It may still exist on a back-up copy for the Service but this will not be available to others.&nbsp; After your access to the Event has ended, you will not be able to delete your media/content.</p>\n" +
                "\n" +
                "<p>Once the Event has ended, your media/content, and any Content Data in the media/content other attendees have contributed, will available with that of other attendees (excluding media/content that has been deleted):</p>\n" +
                "\n" +
                "<ul>\n" +
                "	<li>for export by the Event Controller or for the Event Controller to order Products incorporating it, for a period of 6 months after the Event;</li>\n" +
                "	<li>(excluding media/content that has been deleted) for other attendees of the Event to view and order Products incorporating it for a period of 6 after the Event.</li>\n" +
                "</ul>\n" +
                "\n" +
                "<p>A back-up copy of all data in relation to an Event shall be held by us for 12 months (or such shorter period required by the Event Controller) and then deleted.</p>\n" +
                "\n" +
                "<p>If you are just an attendee of the Event, you may delete the App, which will invalidate your account. You may delete your account by contacting us at <a href=\"mailto:support@mail.example\"><em>support@mail.example</em></a>. In either case, your Identity/Contact Data will still be available with any media/content you have contributed, to the Event Controller and other attendees during and after the Event. Any media/content you have previously deleted will only be available to the Event Controller. We may retain your Identity/Contact Data for the prevention or investigation of any crime or for the marketing purposes you have consented to in this policy.&nbsp; The information may also still exist on a back-up copy for the Service, but this will not be available to others.</p>\n" +
                "\n" +
                "<p>Some information cannot be deleted, for example, if your media/content or information has been re-shared with others (for example, on social media) or was copied or stored by others.&nbsp;</p>\n" +
                "\n" +
                "<p><a name=\"a137296\">In some circumstances you can ask us to delete your data: see below for further information.</a></p>\n" +
                "\n" +
                "<p><a name=\"a938517\">In some circumstances we will anonymise your personal data (so that it can no longer be associated with you) for research or statistical purposes, in which case we may use this information indefinitely without further notice to you. </a></p>\n" +
                "\n" +
                "<ol>\n" +
                "	<li><a name=\"a152621\"></a><a name=\"_Toc256000008\">Your legal rights</a></li>\n" +
                "</ol>\n" +
                "\n" +
                "<p><a name=\"a777128\">Under certain circumstances, you have rights under data protection laws in relation to your personal data. </a>These are set out below.<a name=\"a694615\">&nbsp; If you wish to exercise any of the rights set out above, please contact us. </a></p>\n" +
                "\n" +
                "<p><a name=\"a367507\">No fee usually required</a></p>\n" +
                "\n" +
                "<p><a name=\"a152124\">You will not have to pay a fee to access your personal data (or to exercise any of the other rights). However, we may charge a reasonable fee if your request is clearly unfounded, repetitive or excessive. Alternatively, we could refuse to comply with your request in these circumstances.</a></p>\n" +
                "\n" +
                "<p><a name=\"a892914\">What we may need from you</a></p>\n" +
                "\n" +
                "<p><a name=\"a853930\">We may need to request specific information from you to help us confirm your identity and ensure your right to access your personal data (or to exercise any of your other rights). This is a security measure to ensure that personal data is not disclosed to any person who has no right to receive it. We may also contact you to ask you for further information in relation to your request to speed up our response.</a></p>\n" +
                "\n" +
                "<p><a name=\"a703850\">Time limit to respond</a></p>\n" +
                "\n" +
                "<p><a name=\"a594954\">We try to respond to all legitimate requests within one month. Occasionally it could take us longer than a month if your request is particularly complex or you have made a number of requests. In this case, we will notify you and keep you updated. </a></p>\n" +
                "\n" +
                "<p>Your legal rights</p>\n" +
                "\n" +
                "<p><a name=\"a484071\">Subject to specific conditions or exemptions, you have the right to:</a></p>\n" +
                "\n" +
                "<ul>\n" +
                "	<li><a name=\"a100058\">Request access to your personal data. This enables you to receive a copy of the personal data we hold about you and to check that we are lawfully processing it.</a></li>\n" +
                "	<li><a name=\"a297597\">Request correction of the personal data that we hold about you, if it is incomplete or inaccurate.</a></li>\n" +
                "	<li><a name=\"a836012\">Request erasure of your personal data, where there is no good reason for us continuing to process it. You also have the right to ask us to delete or remove your personal data where you have successfully exercised your right to object to processing (see below), where we may have processed your information unlawfully or where we are required to erase your personal data to comply with local law. </a></li>\n" +
                "	<li><a name=\"a789450\">Object to processing of your personal data where we are relying on a legitimate interest (or those of a third party) and you feel it impacts on your fundamental rights and freedoms. You also have the right to object where we are processing your personal data for direct marketing purposes. </a></li>\n" +
                "	<li><a name=\"a520072\">Request restriction of processing of your personal data. This enables you to ask us to suspend the processing of your personal data in the following scenarios: </a>\n" +
                "	<ul style=\"list-style-type:circle\">\n" +
                "		<li>If you want us to establish the data&#39;s accuracy.</li>\n" +
                "		<li>Where our use of the data is unlawful but you do not want us to erase it.</li>\n" +
                "		<li>Where you need us to hold the data even if we no longer require it as you need it to establish, exercise or defend legal claims.</li>\n" +
                "		<li>You have objected to our use of your data but we need to verify whether we have overriding legitimate grounds to use it.</li>\n" +
                "	</ul>\n" +
                "	</li>\n" +
                "	<li><a name=\"a546939\">Request the transfer of your personal data to you or to a third party in a structured, commonly used, machine-readable format. Note that this right only applies to automated information which you initially provided consent for us to use or where we used the information to perform a contract with you. </a></li>\n" +
                "	<li><a name=\"a722140\">Withdraw consent at any time where we are relying on consent to process your personal data, for future processing. </a></li>\n" +
                "</ul>\n" +
                "\n" +
                "<p>&nbsp;</p>\n" +
                "\n" +
                "<div>\n" +
                "<hr />\n" +
                "<div>\n" +
                "<div><a name=\"_msocom_1\"></a>\n" +
                "\n" +
                "<p>&nbsp;<a href=\"#_msoanchor_1\">[CH1]</a>link</p>\n" +
                "</div>\n" +
                "</div>\n" +
                "</div>";

        /**
         * segmentPolicy and segmentTerms repeat, as plain text, the headings that open the two
         * HTML strings: privacyPolicy begins with <p>Privacy Policy</p> and terms with <p>Terms of
         * Use</p>. Nothing ties these labels to those headings, so renaming a document means
         * editing both. settings.terms spells the same label with a lower-case u, "Terms of use".
         * A match by equals between the two forms is false.
         */
        public static String segmentPolicy = "Privacy Policy";
        public static String segmentTerms = "Terms of Use";
        /**
         * Holds the same words as alerts.scripinEvents. The two fields are independent copies that
         * start as the same interned String object. A change to one is not seen through the other.
         */
        public static String title = "Scripin Weddings";
    }

    /**
     * Text for building and sharing a story from event photos: two progress texts, a heading, a
     * share label and two error messages. errorDuringGeneration and errorDuringProcessing are word
     * for word the same. The stage that failed is therefore known only from which field a caller
     * reads, not from what the user sees.
     */
    public static final class weddingstory {
        /**
         * generating and finishing are two progress texts. finishing begins with a space
         * character, which is part of the value a caller receives. Its length is therefore 21, not
         * 20: one space, nine letters, a space, four letters, a space and five letters.
         */
        public static String generating = "Curating your story";
        public static String finishing = " Finishing your story";
        public static String title = "Your Scripin Wedding Story";
        public static String shareButton = "Share your story";
        public static String errorDuringGeneration = "Could not create story at this time, please try again later";
        public static String errorDuringProcessing = "Could not create story at this time, please try again later";
    }

    /**
     * The largest group: labels, dialog texts, chat hints and onboarding steps for a live stream,
     * seen both by the host couple and by guests. Some limits appear only as words inside the
     * text, such as 90 minutes and 15 minutes, and not as numbers that code can read. Several
     * texts are repeated word for word in the onboarding and event groups. A change of wording or
     * of a limit has to be carried to every copy by hand.
     */
    public static final class liveStream {
        public static String scripinWeddingsLiveStreaming = "Scripin Weddings Live Streaming";
        /**
         * live, streamOver, streamIsPaused and streamNotYetStarted cover four stream states as
         * short labels. None carries a token or a time, so they read the same whatever the current
         * stream details are.
         */
        public static String live = "Live";
        public static String refresh = "Refresh";
        public static String screenShotSaved = "Screenshot saved.";
        public static String streamOver = "Stream is over";
        public static String liveStream = "Live Stream";
        public static String chat = "Chat";
        public static String commentHint = "Comment...";
        public static String pullToRefresh = "pull to refresh";
        /**
         * streamIsPaused and streamIsPausedByHost differ only by the trailing " by host". A caller
         * that picks between them decides whose pause to report; the shorter one says nothing
         * about who paused.
         */
        public static String streamIsPaused = "Stream is paused";
        public static String streamEndedDialogTitle  = "Live Stream ended";
        /**
         * Built from two literals joined with +, which the compiler folds into one constant. The
         * first literal ends with a space and then "\n", so the break follows "chat " and the
         * second line starts with "by". Unlike the tutorial labels, this break is a bare line feed
         * with no carriage return before it.
         */
        public static String streamEndedDialogMessage = "You can download the video of your Live Stream and all of the chat \n" +
                "by signing into your account at eventapp.example";
        /**
         * downloadHint and downloadVideo go with streamEndedDialogMessage above, which also tells
         * of a later download. Neither field holds the address or the link itself; they are
         * wording only.
         */
        public static String downloadHint = "You will receive a link to download the video in your email";
        public static String downloadVideo = "Download Video";
        public static String streamIsPausedByHost = "Stream is paused by host";
        public static String streamEndedChatMessage = "Chat is now closed as the stream has ended.";
        public static String seeLatestMessage = "SEE LATEST MESSAGE";
        public static String preparingStream = "We are preparing your stream";
        public static String streamingIsNowLive = "STREAMING IS NOW LIVE";
        /**
         * startStreamAgain and restartStream hold nearly the same words in different forms; both
         * have a capital first letter only. They are separate fields, and which one appears
         * depends on the field a caller reads.
         */
        public static String startStreamAgain = "Start stream again";
        public static String emptyChatInfo = "Let the couple know how amazing they look! Leave your comments and send Emojis here";
        public static String yourWeddingLiveStream = "Your wedding Live Stream";
        public static String streamNotYetStarted = "The live stream has not yet started";
        /**
         * streamHasBeenDroppedTitle and streamHasBeenDroppedInfo are the heading and body of one
         * notice. The body repeats the heading's idea and adds what to do, so the two are meant to
         * be shown together rather than either alone.
         */
        public static String streamHasBeenDroppedTitle = "Connection has been lost";
        public static String streamHasBeenDroppedInfo = "Your connection has been lost. Check your connection and try again.";
        /**
         * oopsNoGoBack and yesStopStreaming match, in wording, the question held by
         * endStreamCheckDialogTitle below: one declines and one confirms stopping. goBack is a
         * shorter, separate back label with no "oops".
         */
        public static String oopsNoGoBack = "OOPS, NO GO BACK";
        public static String yesStopStreaming = "YES STOP STREAMING";
        public static String goBack = "GO BACK";
        /**
         * stream, pauseStream, restartStream, startNow and endStream are short control labels.
         * Each is a plain word or phrase with no token, and their capitalisation differs from the
         * all-caps dialog answers just above.
         */
        public static String stream = "Stream";
        public static String pauseStream = "Pause Stream";
        public static String restartStream = "Restart stream";
        public static String startNow = "Start now";
        public static String endStream = "End stream";
        /**
         * Word for word the same as event.liveStreamBanner. The two fields start as the same
         * interned String, but an edit or assignment to one leaves the other unchanged.
         */
        public static String startStream = "When you’re ready to start your Live Stream click here";
        public static String send = "Send";
        /**
         * The title and message of one dialog. The message states the 90-minute limit in words, as
         * do coupleOnboardingStep1Info below and onboarding.streamHostSubtitle01. Changing the
         * limit means editing all three strings, because none is built from a shared number.
         */
        public static String startLiveStreamDialogTitle = "Start Your Live Stream Now!";
        public static String startLiveStreamDialogMessage = "Don’t forget you can Pause & Restart when you want. You have up to 90 minutes of streaming time.";
        public static String endStreamCheckDialogTitle = "Are you sure you want to end streaming?";
        /**
         * The "15 minutes" is part of the fixed text, and the string has no token for a remaining
         * time. Whatever time is actually left, this value reads the same unless a caller replaces
         * those words itself; a replace of "15" with "7" would give "You have 7 minutes left".
         */
        public static String endStreamCheckDialogMessage = "End Stream is permanent and you cannot restart stream again  You have 15 minutes left of streaming,  these will be lost";
        /**
         * coupleOnboardingStep1Title through coupleOnboardingStep3Info, six fields in all, are
         * word-for-word copies of onboarding.streamHostTitle01 through streamHostSubtitle03.
         * Neither set reads the other, so wording changes must be made in both groups.
         */
        public static String coupleOnboardingStep1Title = "Start, Pause & Restart";
        public static String coupleOnboardingStep1Info = "You can Pause and Restart your Live Stream whenever you want. You have up to 90 minutes of streaming time.";
        public static String coupleOnboardingStep2Title = "We will record & save your Live Stream";
        public static String coupleOnboardingStep2Info = "You can download your Live Stream together with all your guest’s comments once it has ended. We will send you an email with a download link";
        public static String coupleOnboardingStep3Title = "Letting your friends & family know";
        public static String coupleOnboardingStep3Info = "Your friends and family who have downloaded the app will automatically get a notification when the Live Stream is about to star";
        /**
         * The guest flow here has one step, with a title and an info text. It is unlike
         * onboarding.streamGuestTitle and streamGuestSubtitle, which ask about a password and hold
         * different wording.
         */
        public static String guestOnboardingStep1Title = "You are about the join the Live Stream";
        public static String guestOnboardingStep1Info = "See the happy couple and react by chatting with other guests!";
        /**
         * Names the "maximum stream duration" without a figure. The limit appears as 90 minutes
         * only in the host-facing texts above, so this message stays correct in wording if that
         * figure changes.
         */
        public static String guestMaxStreamDurationMessage = "The stream has ended as the host has exceeded the maximum stream duration.";
    }

    /**
     * Text for the main event screen: selection and list headings, the event code line, a discount
     * banner, counter labels, invite share texts, upload progress, and story and stream banners.
     * The tokens used here are [code], [DiscountPercent], [author], [LINK] and [EventCode]. There
     * is also the marker **Add Event Code here**, which uses asterisks rather than brackets and so
     * is not matched by a search for bracket tokens.
     */
    public static final class event {
        public static String defaultTitle = "Scripel";
        public static String eventSelectionTitle = "Please select your event!";
        public static String eventListTitle = "My Events";
        /**
         * With a six-digit code, the form keychain.enterPin asks for, replacing [code] gives
         * "Event Code: 123456". The token here is lower case, while eventCodeText below uses
         * [EventCode]. String.replace is case-sensitive, so each string needs its own token
         * spelled exactly as it appears.
         */
        public static String eventCode = "Event Code: [code]";
        public static String discountPercent = "10%";
        /**
         * Replacing [DiscountPercent] with discountPercent gives "Get your 10% discount code", the
         * same text that bannerDetail.title holds with the percentage already written in. A change
         * to discountPercent alone leaves bannerDetail.title, redeemTitle and step5Description,
         * which also say 10%, as they were.
         */
        public static String bannerTitle = "Get your [DiscountPercent] discount code";
        /**
         * PHOTOS, VIDEOS, PRINT SHOP, LIKES and COMMENTS are all-caps labels with no count in
         * them. Any number shown beside them has to be added by the code that shows the label.
         */
        public static String photos = "PHOTOS";
        public static String videos = "VIDEOS";
        public static String printShop = "PRINT SHOP";
        public static String likes = "LIKES";
        public static String comments = "COMMENTS";
        /**
         * Replacing [author] with a name gives "TAKEN BY " followed by that name. The prefix is
         * upper case, but the name keeps whatever case the caller passes, since nothing here
         * changes case.
         */
        public static String author = "TAKEN BY [author]";
        /**
         * A multi-line share message built from constant pieces with CR LF breaks. The marker
         * **Add Event Code here** is literal text and is sent as is unless a caller replaces it. A
         * blank line, two CR LF pairs in a row, stands before each store heading. The iOS heading
         * line ends with a space before its break.
         */
        public static String inviteUserShareText = "Hey - Please download the Scripin Weddings app to help us capture all the special moments of our day! **Add Event Code here**  Click on the link that's relevant to your App store:\r\n" +
                "\r\n" +
                "iOS: \r\n" +
                "https://apple.co/2DAqnty\r\n" +
                "\r\n" +
                "Android:\r\n" +
                "http://bit.ly/ScripinAndroid";
        /**
         * The same message as inviteUserShareText with the two store blocks in the other order,
         * Android first. The opening sentence up to the first break is identical in both, so an
         * edit to it must be made twice. Each of the two texts ends right after its last link with
         * no trailing break.
         */
        public static String inviteUserShareTextAndroid = "Hey - Please download the Scripin Weddings app to help us capture all the special moments of our day! **Add Event Code here**  Click on the link that's relevant to your App store:\r\n" +
                "\r\n" +
                "Android:\r\n" +
                "http://bit.ly/ScripinAndroid\r\n" +
                "\r\n" +
                "iOS: \r\n" +
                "https://apple.co/2DAqnty";
        /**
         * Shares its opening sentence with the two texts above, but holds a [LINK] token where
         * they hold fixed store blocks, and has no event-code marker. Without a replacement the
         * brackets and the word LINK are sent literally.
         */
        public static String testInviteUserShareText = "Hey - Please download the Scripin Weddings app to help us capture all the special moments of our day! [LINK]";
        /**
         * Replacing [EventCode] with a six-digit code gives "Once in the app, enter event code: "
         * followed by that code. The token is spelled with capital E and C, unlike eventCode's
         * [code] above.
         */
        public static String eventCodeText = "Once in the app, enter event code: [EventCode]";
        /**
         * uploadProgressOne and uploadProgressOneVideo differ only by photo or video;
         * uploadProgressMany names no media type. The field names split the case by count and
         * media type, and the texts themselves carry no count.
         */
        public static String uploadProgressOne = "Great photo! Keep snapping";
        public static String uploadProgressOneVideo = "Great video! Keep snapping";
        public static String uploadProgressMany = "We're just uploading - keep snapping!";
        /**
         * The story banner texts. storyBannerSubtitle states the 30-photo figure in words only; no
         * number field holds it, so the text and any selection limit elsewhere are not linked.
         */
        public static String storyBannerTitle = "Share your Wedding Story";
        public static String selectImages = "Select images";
        public static String storyBannerSubtitle = "Up to 30 photos will be auto-selected";
        public static String storyButtonTitle = "Story";
        public static String viewYourAlbum = "Update profile";
        public static String liveStreamBanner = "When you’re ready to start your Live Stream click here";
    }

    /**
     * Onboarding texts for stream hosts, three title and subtitle pairs numbered 01 to 03, and for
     * guests, one title and one subtitle, plus three buttons. The host pairs repeat
     * liveStream.coupleOnboardingStep1Title through coupleOnboardingStep3Info word for word, so
     * edits must be made in both groups.
     */
    public static final class onboarding {
        public static String streamHostTitle01 = "Start, Pause & Restart";
        public static String streamHostSubtitle01 = "You can Pause and Restart your Live Stream whenever you want. You have up to 90 minutes of streaming time.";
        public static String streamHostTitle02 = "We will record & save your Live Stream";
        public static String streamHostSubtitle02 = "You can download your Live Stream together with all your guest’s comments once it has ended. We will send you an email with a download link";
        public static String streamHostTitle03 = "Letting your friends & family know";
        public static String streamHostSubtitle03 = "Your friends and family who have downloaded the app will automatically get a notification when the Live Stream is about to star";
        public static String streamGuestTitle = "Do you have the password for the Live Stream?";
        /**
         * Two literals folded into one constant by the compiler. The "\n" ends the first sentence,
         * so the value holds a single bare line feed and no carriage return, and the second line
         * starts with "Join".
         */
        public static String streamGuestSubtitle = "Scripin Live Stream is only available for those who have been invited with the unique passcode. \n" +
                "Join our cherish moment if you are unable to be in the venue.";
        /**
         * nextButton and goButton are all-caps. goButton holds the same text as defaultSection.go;
         * the two are independent fields that start as one interned String.
         */
        public static String enterPasswordButton = "Enter the password";
        public static String nextButton = "NEXT";
        public static String goButton = "GO";
    }

    /**
     * Sign-in form text. The class name and the field signIn are the same, so the full path is
     * Translation.signIn.signIn. forgottenPassword here is worded differently from "Forgot
     * Password?", which defaultSection.forgotPassword and settings.forgotPassword both hold.
     */
    public static final class signIn {
        public static String forgottenPassword = "Forgotten password";
        public static String passwordHint = "Password";
        public static String emailHint = "E-mail";
        public static String signIn = "Sign In";
        public static String signUp = "Sign Up";
        /**
         * The one full prompt in this group; the others are hints or button labels. emailHint
         * spells E-mail with a hyphen, while this prompt writes email, so a search by wording
         * finds them separately.
         */
        public static String enterYourEmailAndPassword = "Enter your email address and password";
    }

    /**
     * Print shop labels: a heading and six product categories (canvas, posters, square prints,
     * photobooks, mugs, stickers), plus a label for the full range. The category labels are
     * all-caps and carry no price or count.
     */
    public static final class photoshop {
        public static String title = "Print Shop - Most Popular";

        public static String canvas = "CANVAS";

        public static String posters = "POSTERS";

        public static String squarePrints = "SQUARE PRINTS";
        public static String photobooks = "PHOTOBOOKS";
        public static String mugs = "MUGS";

        public static String stickers = "STICKERS";
        /**
         * The only label here that does not name a product kind. It stays the same however many
         * categories are listed above.
         */
        public static String viewAllProducts = "VIEW ALL PRODUCTS";
    }

    /**
     * Text for a comment thread: heading, input placeholder and send label. send holds "Send", as
     * liveStream.send does, while defaultSection.send holds "SEND" in capitals. These are three
     * separate fields, and equals between "Send" and "SEND" is false.
     */
    public static final class comment {
        public static String title = "Comments";
        public static String placeholderComment = "Add your comment...";
        public static String send = "Send";
    }

    /**
     * Text for choosing a competition. closed is a single word with no date or time in it, so it
     * reads the same however long ago the competition closed.
     */
    public static final class competition {
        public static String title = "Select Competition";
        public static String closed = "Closed";
    }

    /**
     * Profile screen text. pleaseSelectYourEvent holds the same words as
     * event.eventSelectionTitle. The two start as one interned String but are assigned separately.
     */
    public static final class profile {
        public static String title = "My Profile";
        public static String yourPhotosAndVideos = "Your Photos & Videos";
        public static String downloadPhotos = "Download Photos";
        public static String submitAReview = "Submit a Review";
        public static String pleaseSelectYourEvent = "Please select your event!";
        public static String addRealName = "Add your real name";
    }

    /**
     * Notification settings text: the start and end toggles, a master toggle and an explanation,
     * plus a title and description for a background upload notice. The about text names only the
     * start and end notices, which match eventStart and eventEnd.
     */
    public static final class notifications {
        public static String title = "Notifications";
        public static String eventStart = "Notify me when event starts";
        public static String eventEnd = "Notify me before event closes";
        public static String liveStreamingStart = "Now streaming from their";
        public static String all = "Turn on/off all notifications";
        public static String about = "We will only send you notifications when the event starts and before it ends";
        /**
         * backgroundScripelUploadTaskNotificationDescription and
         * backgroundScripelUploadTaskNotificationTitle are a body and heading pair, declared body
         * first. Declaration order here has no effect, because each field is read by name.
         */
        public static String backgroundScripelUploadTaskNotificationDescription = "Your captured photos and video are being uploaded in the background";
        public static String backgroundScripelUploadTaskNotificationTitle = "Uploading Scripin media";
    }

    /**
     * Camera text: three flash mode names, a seconds unit, a confirm label and stop and upload
     * labels. The flash names are declared in the order Auto, Off, On. Nothing here maps them to a
     * mode value, so that mapping sits with the code that reads them.
     */
    public static final class camera {
        public static String flashAuto = "Auto";
        public static String flashOff = "Off";
        public static String flashOn = "On";
        public static String loveIt = "LOVE IT";
        /**
         * secs is a bare unit word with no number. The recording limit is stated in words
         * elsewhere, as 60 seconds in alerts.maximumRecordTime and as 1 minute in
         * error.videoTooLong. These are the same limit in two units, both fixed text.
         */
        public static String secs = "secs";
        public static String stop = "STOP";
        /**
         * upload and uploadVideo differ by the added word; there is no separate photo upload
         * label. Both are all-caps as stored.
         */
        public static String upload = "UPLOAD";
        public static String uploadVideo = "UPLOAD VIDEO";
    }

    /**
     * A five-step guide for redeeming a print discount on an outside site. Each step has a number
     * string from "1" to "5" and a description. The tokens [Step1Link], [Step2Link],
     * [DiscountCode] and [MoreInformationLink] match fields in this class by name. The step
     * numbers are strings, so they are shown as text, not computed, and adding a step means adding
     * its number field by hand.
     */
    public static final class bannerDetail {
        public static String title = "Get your 10% discount code";
        /**
         * States the 10% figure in words, as title above and step5Description below do. None of
         * the three is built from event.discountPercent, so changing the percentage means editing
         * each string.
         */
        public static String redeemTitle = "To redeem your  online 10% discount";
        public static String step1Number = "1";
        public static String step1Link = "Download the photos";
        /**
         * Replacing [Step1Link] with step1Link gives "Download the photos you want to ..."
         * followed by the rest of the sentence. The token stands first in the sentence, so the
         * link text begins it and supplies its verb.
         */
        public static String step1Description = "[Step1Link] you want to  print from the Scripin Weddings app to your camera roll.";
        public static String step2Number = "2";
        /**
         * step2Link holds a bare host name for display. The full address with its https scheme is
         * a separate field further down, so the shown text and the full address are kept in two
         * places. Replacing [Step2Link] in step2Description gives "Go to " followed by the host
         * name.
         */
        public static String step2Link = "snappysnaps.co.uk";
        public static String step2Description = "Go to [Step2Link]";
        public static String step3Number = "3";
        public static String step3Description = "Follow the order print steps";
        public static String step4Number = "4";
        /**
         * Unlike steps 1, 2 and 5, this description has no bracket token, and it ends with
         * "select" without naming an option. uploadFromFiles is declared right after it as a
         * separate field.
         */
        public static String step4Description = "When prompted select";
        public static String uploadFromFiles = "Upload from files";
        public static String step5Number = "5";
        /**
         * Replacing [DiscountCode] with the discountCode field on the next line puts that code
         * into the sentence. This field is separate from download.discountCode; the two hold
         * different values and are not linked.
         */
        public static String step5Description = "Enter the [DiscountCode] code in the Voucher box at Check-out to get your 10% discount";
        public static String discountCode = "SW1021";
        /**
         * Replacing [MoreInformationLink] with moreInformationLink gives "For more information go
         * to " followed by that address, without a scheme. helpLink holds the same page with https
         * in front. The two now name the same page, so moving the page means editing both fields.
         */
        public static String moreInformation = "For more information go to [MoreInformationLink]";
        public static String moreInformationLink = "eventapp.example/snappysnaps";
        public static String snappysnapsLink = "https://www.snappysnaps.co.uk/";
        public static String helpLink = "https://eventapp.example/snappysnaps";
    }

    /**
     * Entry and sign-up text: a welcome heading, buttons for couples and guests, five numbered
     * intro slides, prompts for code, email, name and password, a consent sentence, three login
     * prompts, and help and password texts for the event code and the stream. Several fields state
     * fixed formats in words, such as the six-digit event code and the four-character stream code.
     * No field holds these as numbers.
     */
    public static final class keychain {
        public static String welcomeTo = "WELCOME TO";
        public static String couple = "COUPLE";
        public static String amplifiedBy = "AMPLIFIED BY";
        /**
         * The break here is "\n" followed by a space, so the second line begins with a space
         * character. buttonCreateAccount below breaks with "\n" alone, written across two literals
         * that the compiler joins into one constant.
         */
        public static String buttonDemo = "WEDDING COUPLES\n REQUEST A DEMO";
        public static String buttonCreateAccount = "WEDDING COUPLES\n" +
                "CREATE YOUR APP";
        public static String buttonLoginWeddings = "GUESTS";
        public static String subHeader = "To join a wedding as a guest just click on the button below";
        public static String next = "Next";
        public static String continueButton = "CONTINUE";
        public static String getStarted = "GET STARTED";
        public static String intro = "Just click below to help us amplify your wedding experience!";
        /**
         * introTextSlide1 to introTextSlide5 are five slide texts. The order exists only in the
         * names; each is an independent string with no index or count inside it.
         */
        public static String introTextSlide1 = "Press the camera button to take photos and videos";
        public static String introTextSlide2 = "Upload your photos and videos from your camera roll";
        public static String introTextSlide3 = "Add filters and stickers";
        public static String introTextSlide4 = "Use the Print Shop button to order an incredible range of printed products";
        public static String introTextSlide5 = "Invite friends and family to download the app and share their moments with you";
        /**
         * Names the six-digit length in words, and helpMessage below repeats it. Neither the
         * length nor a digits-only rule is enforced here; the text and any input check are
         * separate.
         */
        public static String enterPin = "ENTER THE 6 DIGIT WEDDING CODE";
        public static String enterEmail = "ENTER YOUR EMAIL ADDRESS";
        public static String enterName = "ENTER YOUR NAME";
        public static String createPassword = "CREATE YOUR PASSWORD";
        /**
         * The consent text quotes 'Continue' in mixed case with plain single quotes, while
         * continueButton holds "CONTINUE". The quoted word and the button label are therefore not
         * equal strings, and the wording of one does not follow changes to the other.
         */
        public static String terms = "By clicking 'Continue' you agree to accept our Terms of Use and Privacy Policy and to receive information about goods and services which we feel may be of interest to you by email.";
        /**
         * loginPinOnly, loginPinAndEmail and loginPinEmailPassword are three alternative prompts,
         * one per named login mode. Only the field names tie a prompt to a mode; the texts differ
         * in wording alone.
         */
        public static String loginPinOnly = "PLEASE ENTER AN EMAIL ADDRESS";
        public static String loginPinAndEmail = "PLEASE ENTER YOUR EMAIL ADDRESS";
        public static String loginPinEmailPassword = "PLEASE ENTER YOUR PROVIDED CREDENTIALS";
        public static String helpTitle = "Help";
        public static String helpMessage = "This is the event's unique 6-digit code, that allows you access to the event you are attending through the Scripin Weddings app. You would have received the Event Code either via email, Text message or it will be displayed at the event.";
        /**
         * The stream code is four characters, stated both here and in streamPasswordHelpHint.
         * streamWrongPassword and streamWrongPasswordHint are the heading and body shown for a bad
         * code.
         */
        public static String streamPasswordHint = "Enter the 4 character code";
        public static String streamPasswordHelpHint = "This is the Live Stream's unique 4 character code, that allows you access to the live stream. You would have received The Live Stream via email.";
        public static String streamWrongPassword = "Wrong Password";
        public static String streamWrongPasswordHint = "Sorry, the password you entered is incorrect. Please try again.";
        /**
         * Form placeholders for name, email and password. settings.placeholderPassword holds
         * different wording for a new password; the two fields are independent.
         */
        public static String placeholderUsername = "Name";
        public static String placeholderEmail = "Email Address";
        public static String placeholderPassword = "Password";
    }

    /**
     * Shared generic labels and values: answer words, navigation labels, web and store addresses,
     * share text, and password-reset text. Some words are also held in other groups under other
     * case, for example ok as "Ok" here and "OK" in alerts, and go here matching
     * onboarding.goButton.
     */
    public static final class defaultSection {
        public static String no = "No";
        public static String yes = "Yes";
        public static String stickersTitle = "Stickers";
        public static String cancel = "Cancel";
        public static String go = "GO";
        /**
         * "Ok" with a lower-case k. alerts.ok holds "OK"; equals between the two is false, and the
         * text shown depends on which field is read.
         */
        public static String ok = "Ok";
        public static String edit = "Edit";
        public static String save = "Save";
        public static String back = "Back";
        public static String previous = "Previous";
        public static String later = "Later";
        public static String next = "Next";
        public static String skip = "Skip";
        public static String retry = "Retry";
        /**
         * urlSignUpIos is urlSignUp with a query string appended. It starts with "?" because the
         * base address has none yet. Moving the base address means editing both fields, since
         * neither is built from the other.
         */
        public static String urlSignUp = "https://app.eventapp.example/";
        public static String urlSignUpIos = "https://app.eventapp.example/?utm_source=scripin_ios_app";
        public static String urlWebsite = "https://eventapp.example/";
        /**
         * Plain share text that ends in a hashtag. It holds no token and no link, so it reads the
         * same for every event.
         */
        public static String shareSheetText = "What a fantastic Wedding! #scripinweddings";
        public static String forgotPassword = "Forgot Password?";
        public static String send = "SEND";
        /**
         * Each value mixes a label and a link in one string. The iOS value separates them with a
         * space and the Android value with a CR LF pair, so code that extracts the link has to
         * handle both forms. The same two links also appear inside event.inviteUserShareText and
         * inviteUserShareTextAndroid.
         */
        public static String urlAppleStore = "iOS: https://apple.co/2DAqnty";
        public static String urlGoogleStore = "Android:\r\nhttp://bit.ly/ScripinAndroid";
        public static String settings = "Settings";
        /**
         * The description tells the user to press SEND, which matches the send field above,
         * "SEND", exactly in case. checkEmailSettings is separate text for when the mail step
         * cannot go ahead.
         */
        public static String forgotPasswordDescription = "IF YOU HAVE FORGOTTEN YOUR PASSWORD, PLEASE PRESS SEND TO RECEIVE A NEW ONE.";
        public static String checkEmailSettings = "Please check your e-mail configuration and try again.";
        public static String viewMode = "View Mode";
    }

    /**
     * Dialog headings and bodies. Most come in pairs by name: eventNotStartedTitle and Message,
     * eventFinishedTitle and Message, trackingTitle and Message. Others are single confirmation or
     * success texts. scripinEvents holds the same words as terms.title.
     */
    public static final class alerts {
        public static String scripinEvents = "Scripin Weddings";
        public static String sureToLogOut = "Are you sure you want to logout?";
        public static String logOut = "Logout";
        /**
         * passwordChangeSuccess and usernameChangeSuccess are the success texts for the two
         * settings changes. Their failure texts are error.changePassword and error.changeUsername,
         * so each outcome has its own field.
         */
        public static String passwordChangeSuccess = "You password was changed successfully.";
        public static String usernameChangeSuccess = "Your username was changed successfully.";
        public static String competitionEnteredMessage = "Your image was successfully submitted.";
        public static String areYouSure = "Are you sure?";
        public static String scripelDeleted = "The post has been deleted.";
        public static String blockUser = "Are you sure you want to block this user?";
        public static String blockUserSuccess = "User was blocked successfully.";
        public static String camera = "Camera";
        public static String cameraPermission = "Please make sure you have allowed permission to use the camera.";
        public static String library = "Library";
        /**
         * States the 60-second limit in words. error.videoTooLong says 1 minute for the same
         * limit. Neither is a number field, so the texts and any recording check elsewhere are not
         * linked.
         */
        public static String maximumRecordTime = "The maximum record time for a video is 60 seconds.";
        public static String microphonePermission = "Please make sure you have allowed permission to use the microphone.";
        public static String errors = "Errors";
        public static String success = "Success";
        public static String eventNotStartedTitle = "Event Not Started";
        public static String eventNotStartedMessage = "This event has not yet started.";
        public static String eventFinishedTitle = "The Event Has Finished";
        /**
         * Writes ViewMode as one word, while defaultSection.viewMode holds "View Mode" with a
         * space. A search by text finds them separately.
         */
        public static String eventFinishedMessage = "This Event has finished. You are now in ViewMode";
        public static String trackingTitle = "Scripin Weddings tracking";
        public static String trackingMessage = "Please review your tracking settings if you want the best Scripin Weddings experience.";

        public static String chooseImage = "Choose Image";
        public static String ok = "OK";
        public static String deleteComment = "Are you sure you want to delete this comment?";
        public static String removeImage = "Remove Image";
    }

    /**
     * Error texts for each failed action, plus the unit words used to build a duration. Most
     * follow the pattern "There was an error ..., please try again." Only videoTooLong carries a
     * token, [durationInfo].
     */
    public static final class error {
        public static String addComment = "There was an error adding this comment, please try again.";
        public static String upload = "There was an error with this upload, please try again.";
        public static String changePassword = "There was an error changing your password, please try again.";
        public static String changeUsername = "There was an error changing your username, please try again.";
        public static String enterCompetition = "There was an error entering this competition, please try again.";
        /**
         * Four unit words, singular and plural for seconds and minutes, for the text put into
         * videoTooLong's [durationInfo]. For a 90-second clip, "90 " plus durationSeconds gives
         * "90 seconds", and placing that in the token gives "Video is too long (90 seconds).
         * Maximum supported duration is 1 minute." For a count of exactly one, the singular forms
         * apply: "1 second".
         */
        public static String durationSeconds = "seconds";
        public static String durationSecond = "second";
        public static String durationMinutes = "minutes";
        public static String durationMinute = "minute";
        public static String videoTooLong = "Video is too long ([durationInfo]). Maximum supported duration is 1 minute.";
        public static String like = "There was an error liking/unliking this image, please try again.";
        public static String logIn = "There was an error login in, please make sure you have entered the correct details and try again.";
        public static String noInternet = "No internet connection. Some app functions may not be available.";
        public static String invalidComment = "Please enter a valid comment.";
        /**
         * The rule of eight characters and at least one number is stated in words only; nothing
         * here enforces it. The text and any check elsewhere have to state the same rule.
         */
        public static String invalidPassword = "Please enter a valid password with 8 characters and at least 1 number.";
        public static String invalidUsername = "Please enter a valid username.";
        public static String invalidEmail = "Please enter a valid email address.";
        /**
         * Worded for a code that matches no live event. It is the only text here that names the
         * event code; it is separate from keychain.helpMessage, which explains what the code is.
         */
        public static String invalidPin = "There are no live events with this event code.";
        public static String errorTitle = "Error";
        public static String fetchComments = "There was an error fetching comments, please try again.";
        public static String deleteComment = "There was an error deleting this comment, please try again.";
        public static String deleteScripel = "There was an error deleting this content, please try again.";
        public static String fetchScripels = "There was an error fetching Scripels, please try again.";
        public static String fetchBlockedUsers = "There was an error fetching blocked users, please try again.";
        public static String changeProfilePicture = "There was an error changing this profile picture, please try again.";
        public static String fetchCompetitions = "There was an error fetching competitions, please try again.";
        public static String report = "There was an error reporting this Scripel, please try again.";
        public static String blockUser = "There was an error blocking this user, please try again.";
        public static String unblockUser = "There was an error unblocking this user, please try again.";
        /**
         * authenticationError reads as an expired login and credentialsError as a rejected login.
         * They are separate fields, and the case each covers is set only by which one a caller
         * reads.
         */
        public static String authenticationError = "Login expired, please login again.";
        public static String galleryPermissionError = "We do not have access to your gallery to save the picture. Please check your permission in your device.";
        public static String connectionError = "No or bad connection, please try again.";
        /**
         * amazonPaused, amazonCancelled, amazonNoFile and amazonImageData cover an upload that was
         * paused, cancelled, had no file or had no image data. upload above is the general upload
         * error.
         */
        public static String amazonPaused = "This upload was paused.";
        public static String amazonCancelled = "This upload was cancelled. ";
        public static String amazonNoFile = "There is no file to upload, please try again.";
        public static String amazonImageData = "No image data found, please try again.";
        public static String credentialsError = "Login failed, please check your credentials.";
        public static String unknownError = "Unknown error, please try again.";
        /**
         * The 25-guest limit is fixed text with no token. A change to the limit means editing this
         * string, because no number field feeds it.
         */
        public static String streamMaxLimitReached = "We have reached the maximum number of 25 guests for this stream. Please check with your host.";
    }

    /**
     * Settings screen labels and placeholders, plus one address value. terms here is the short
     * label "Terms of use" and is unrelated to the HTML field Translation.terms.terms.
     */
    public static final class settings {
        public static String placeholderPassword = "Enter your new password";
        public static String placeholderUsername = "Enter your new username";
        public static String password = "Change password";
        public static String username = "Change username";
        public static String contact = "Contact";
        /**
         * The one field in this group that is a value rather than a label: a bare address with no
         * mailto: scheme. This is unlike the href values in the terms HTML, which carry the
         * scheme.
         */
        public static String supportEmail = "eventsupport@mail.example";
        /**
         * The one all-caps label in this group. It stands apart from the sentence-case labels
         * around it, and it is read by name like the others.
         */
        public static String gotIt = "GOT IT, TAKE ME TO THE EVENT";
        public static String blockedUsers = "Blocked users";
        public static String terms = "Terms of use";
        public static String signOut = "Sign Out";
        public static String notifications = "Notifications";
        /**
         * Holds the same text as defaultSection.forgotPassword. The two fields start as one
         * interned String and can be assigned separately.
         */
        public static String forgotPassword = "Forgot Password?";
    }
}
