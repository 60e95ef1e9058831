/*
 * Models a JSON response, read through Gson's SerializedName mapping, that carries a result code
 * and an inside-info block for one episode and meta id. InsideInfo holds three lists of scenes:
 * plain scenes, scenes grouped per person under PeopleScenes, and scenes grouped per music track
 * under MusicInfo. Every field is nullable, so a key missing from the JSON stays null and callers
 * must check before use.
 */
package com.evtavik.smartrc.server.xpg

import com.google.gson.annotations.SerializedName

class RespEuxpInsideInfo {
    @SerializedName("reason")
    var reason: String? = null
    @SerializedName("request_time")
    var reqTime: String? = null
    @SerializedName("response_time")
    var respTime: String? = null
    @SerializedName("result")
    var result: String? = null;           //결과값 : '0000' 성공 이외 실패

    @SerializedName("inside_info")
    var insideInfo: InsideInfo? = null;

    /**
     * Uses Kotlin's null-tolerant String?.equals, so a missing result gives false instead of
     * throwing; only the exact string "0000" counts, e.g. "0" or "0000 " is a failure.
     */
    val isSuccess: Boolean
        get() {
            return result.equals("0000")
        }

    class InsideInfo {
        @SerializedName("epsd_id")
        var episodeId: String? = null

        @SerializedName("meta_id")
        var metaId: String? = null

        @SerializedName("people_scenes")
        var peopleScenes: List<PeopleScenes>? = null

        @SerializedName("scenes")
        var scenes: List<Scenes>? = null

        @SerializedName("music_info")
        var musicInfo: List<MusicInfo>? = null
    }

    /**
     * Scenes, PersonScenes and MusicScenes share the image, scene id and time tag keys but read
     * sceneSeq from different JSON keys: scne_dts_seq, prs_scne_dts_seq and music_scne_dts_seq.
     */
    class Scenes {
        @SerializedName("img_file_nm")
        var imgName: String? = null

        @SerializedName("img_path")
        var imgPath: String? = null

        @SerializedName("scene_id")
        var sceneId: String? = null

        /**
         * Nullable Int, so a tag absent from the JSON stays null rather than 0.
         */
        @SerializedName("tmtag_fr_tmsc")
        var sceneStartTime: Int? = null      //Scene Start Time

        @SerializedName("tmtag_to_tmsc")
        var sceneEndTime: Int? = null        //Scene end Time

        @SerializedName("scne_typ_code")
        var sceneTypeCode: String? = null

        @SerializedName("scne_dts_seq")
        var sceneSeq: Int? = null
    }

    class PeopleScenes {
        @SerializedName("img_file_nm")
        var imgName: String? = null

        @SerializedName("img_path")
        var imgPath: String? = null

        @SerializedName("prs_id")
        var prsId: String? = null

        /**
         * Nested scenes for this prs_id; null, not empty, when the key is absent.
         */
        @SerializedName("person_scenes")
        var personScenes: List<PersonScenes>? = null
    }

    class PersonScenes {
        @SerializedName("img_file_nm")
        var imgName: String? = null

        @SerializedName("img_path")
        var imgPath: String? = null

        @SerializedName("scene_id")
        var sceneId: String? = null

        @SerializedName("tmtag_fr_tmsc")
        var sceneStartTime: Int? = null     //Scene Start Time

        @SerializedName("tmtag_to_tmsc")
        var sceneEndTime: Int? = null       //Scene end Time

        @SerializedName("prs_scne_dts_seq")
        var sceneSeq: Int? = null
    }

    class MusicInfo {
        @SerializedName("album_img_file_nm")
        var imgName: String? = null       // 앨범 image file name

        @SerializedName("album_img_path")
        var imgPath: String? = null       // 앨범 image path

        @SerializedName("album_nm")
        var albumName: String? = null     // 앨범 명

        @SerializedName("artist_nm")
        var artistName: String? = null    // 아티스트 명

        /**
         * Kept as Int, so a year sent as a non-numeric JSON string makes Gson fail for the whole
         * response.
         */
        @SerializedName("manuf_yr")
        var manufactureYear: Int? = null       // 제작년도

        @SerializedName("music_id")
        var musicId: String? = null

        @SerializedName("music_title")
        var musicTitle: String? = null     // 음원명(음악명(곡명))

        @SerializedName("scenes")
        var scenes: List<MusicScenes>? = null     // Scenes
    }

    class MusicScenes {
        @SerializedName("img_file_nm")
        var imgName: String? = null

        @SerializedName("img_path")
        var imgPath: String? = null

        @SerializedName("scene_id")
        var sceneId: String? = null

        @SerializedName("tmtag_fr_tmsc")
        var sceneStartTime: Int? = null

        @SerializedName("tmtag_to_tmsc")
        var sceneEndTime: Int? = null

        @SerializedName("music_scne_dts_seq")
        var sceneSeq: Int? = null
    }
}
