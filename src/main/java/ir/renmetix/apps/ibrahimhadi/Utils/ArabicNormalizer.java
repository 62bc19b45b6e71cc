package ir.renmetix.apps.ibrahimhadi.Utils;

public class ArabicNormalizer
{

	/**
	 * Strips honorific signs, annotation marks, tatweel and harakat, then folds letter variants to
	 * one base letter. Two spellings of a word then compare equal once both are normalized. A null
	 * text throws NullPointerException.
	 */
	public static String Normalize(String text)
	{
// Special character
		text = text.replaceAll("\u0610", ""); // ARABIC SIGN SALLALLAHOU ALAYHE WASSALLAM
		text = text.replaceAll("\u0611", ""); // ARABIC SIGN ALAYHE ASSALLAM
		text = text.replaceAll("\u0612", ""); // ARABIC SIGN RAHMATULLAH ALAYHE
		text = text.replaceAll("\u0613", ""); // ARABIC SIGN RADI ALLAHOU ANHU
		text = text.replaceAll("\u0614", ""); // ARABIC SIGN TAKHALLUS
		text = text.replaceAll("\u0615", ""); // ARABIC SMALL HIGH TAH
		text = text.replaceAll("\u0616", "");
		text = text.replaceAll("\u0617", ""); // ARABIC SMALL HIGH ZAIN
		text = text.replaceAll("\u0618", "");
		text = text.replaceAll("\u0619", "");
		text = text.replaceAll("\u061A", "");

		// Each call removes exactly one code point, so a character left out of these runs stays in
		// the text.
		text = text.replaceAll("\u06D6", "");
		text = text.replaceAll("\u06D7", "");
		text = text.replaceAll("\u06D8", "");
		text = text.replaceAll("\u06D9", "");
		text = text.replaceAll("\u06DA", "");
		text = text.replaceAll("\u06DB", "");
		text = text.replaceAll("\u06DC", "");
		text = text.replaceAll("\u06DD", ""); // ARABIC END OF AYAH
		text = text.replaceAll("\u06DE", ""); // ARABIC START OF RUB EL HIZB
		text = text.replaceAll("\u06DF", "");
		text = text.replaceAll("\u06E0", "");
		text = text.replaceAll("\u06E1", "");
		text = text.replaceAll("\u06E2", "");
		text = text.replaceAll("\u06E3", ""); // ARABIC SMALL LOW SEEN
		text = text.replaceAll("\u06E4", "");
		text = text.replaceAll("\u06E5", "");
		text = text.replaceAll("\u06E6", "");
		text = text.replaceAll("\u06E7", "");
		text = text.replaceAll("\u06E8", "");
		text = text.replaceAll("\u06E9", "");
		text = text.replaceAll("\u06EA", "");
		text = text.replaceAll("\u06EB", "");
		text = text.replaceAll("\u06EC", "");
		text = text.replaceAll("\u06ED", "");


		text = text.replaceAll("\u0640", ""); // TATWEEL
		text = text.replaceAll("\u064B", ""); // FATHATAN
		text = text.replaceAll("\u064C", ""); // DAMMATAN
		text = text.replaceAll("\u064D", ""); // KASRATAN
		text = text.replaceAll("\u064E", ""); // FATHA
		text = text.replaceAll("\u064F", ""); // DAMMA
		text = text.replaceAll("\u0650", ""); // KASRA
		text = text.replaceAll("\u0651", ""); // SHADDA
		text = text.replaceAll("\u0652", ""); // SUKUN
		text = text.replaceAll("\u0653", "");
		text = text.replaceAll("\u0654", "");
		text = text.replaceAll("\u0655", "");
		text = text.replaceAll("\u0656", "");
		text = text.replaceAll("\u0657", "");
		text = text.replaceAll("\u0658", "");
		text = text.replaceAll("\u0659", "");
		text = text.replaceAll("\u065A", "");
		text = text.replaceAll("\u065B", "");
		text = text.replaceAll("\u065C", "");
		text = text.replaceAll("\u065D", "");
		text = text.replaceAll("\u065E", "");
		text = text.replaceAll("\u065F", "");
		text = text.replaceAll("\u0670", ""); // ARABIC LETTER SUPERSCRIPT ALEF

// Different Character
		text = text.replaceAll("\u0624", "\u0648"); //  WAW WITH HAMZA ABOVE TO WAW
		text = text.replaceAll("\u0629", "\u0647"); // TEH MARBUTA to HEH
		text = text.replaceAll("\u0671", "\u0627"); //  ALEF WASLA TO ALEF
		text = text.replaceAll("\u0672", "\u0627"); //  ALEF WITH WAVY HAMZA ABOVE TO ALEF
		text = text.replaceAll("\u0673", "\u0627"); //  ALEF WITH WAVY HAMZA BELOW TO ALEF
		text = text.replaceAll("\u0674", "\u0627"); //  HIGH HAMZA TO ALEF
		// Both presentation forms fold to the same ALEF as U+0671 above.
		text = text.replaceAll("\uFB51", "\u0627"); //  ALEF WASLA TO ALEF

		text = text.replaceAll("\uFB50", "\u0627"); //  ALEF WASLA TO ALEF

		// After these three, a search for a word written with madda or hamza on the alef matches
		// the bare form.
		text = text.replaceAll("\u0622", "\u0627"); //  ALEF WITH MADDA TO ALEF
		text = text.replaceAll("\u0623", "\u0627"); //  ALEF WITH HAMZA TO ALEF
		text = text.replaceAll("\u0625", "\u0627"); //  ALEF WITH HAMZA TO ALEF

		return text;

	}
}
