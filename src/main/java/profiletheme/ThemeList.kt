package profiletheme

import com.google.gson.annotations.SerializedName

/**
 * Body of the profile themes response: the themes the server offers, in its order.
 */
data class ThemeList(
    @SerializedName("themes") val themes: List<Theme> = emptyList(),
) {
    data class Theme(
        @SerializedName("name") val name: String = "",
    )
}
