package api.entity

import com.google.gson.annotations.SerializedName

/**
 * Response of /v1/programs. programs is empty, not null, when the key is absent.
 */
class ProgramsEntity {
    @JvmField @SerializedName("programs") var programs: List<Program> = emptyList()
}
