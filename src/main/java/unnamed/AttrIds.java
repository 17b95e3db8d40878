/*
 * Pairs id arrays with index constants that give positions in those arrays. For example,
 * FontFamily_fontProviderQuery is 2, which selects the third entry of FontFamily.
 */
package unnamed;

public final class AttrIds
{
	public static final class FontFamilyAttrs
	{
		public static final int[] FontFamily = {
			0x7f0100b8, 0x7f0100b9, 0x7f0100ba, 0x7f0100bb,
			0x7f0100bc, 0x7f0100bd
		};
		public static final int FontFamily_fontProviderAuthority = 0x00000000;
		public static final int FontFamily_fontProviderPackage = 0x00000001;
		public static final int FontFamily_fontProviderQuery = 0x00000002;
		public static final int FontFamily_fontProviderCerts = 0x00000003;
		public static final int FontFamily_fontProviderFetchStrategy = 0x00000004;
		public static final int FontFamily_fontProviderFetchTimeout = 0x00000005;
		public static final int[] FontFamilyFont = {
			0x7f0100be, 0x7f0100bf, 0x7f0100c0
		};
		/**
		 * The indices are not in declaration order: fontStyle is 0, font is 1 and fontWeight is 2.
		 */
		public static final int FontFamilyFont_font = 0x00000001;
		public static final int FontFamilyFont_fontStyle = 0x00000000;
		public static final int FontFamilyFont_fontWeight = 0x00000002;
	}
}
