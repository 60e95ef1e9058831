/*
 * Gson model for one response: the top level carries result and timing strings plus a single
 * PeopleItem, and that item nests a list of FilmographyItem, each holding its own list of
 * ContentsItem. Every field is nullable and starts as null, so a key missing from the JSON stays
 * null at any depth. Null-check each level before walking menus, filmogrps and contents. isSuccess
 * is the only logic, and it reads just the result field.
 */
package com.evtavik.smartrc.server.xpg

import com.google.gson.annotations.SerializedName

class RespEuxpPeopleInfo {
  /**
   * Typed as one PeopleItem rather than a list, so Gson expects a JSON object under "menus" and
   * fails to parse an array there.
   */
  @SerializedName("menus") 
  var menus: PeopleItem? = null

  @SerializedName("reason") 
  var reason: String? = null

  @SerializedName("request_time")
  var reqTime: String? = null

  @SerializedName("response_time")
  var respTime: String? = null

  @SerializedName("result") 
  var result: String? = null

  /**
   * Exact string comparison: a null result, "0", or "0000" with surrounding spaces all give false.
   */
  fun isSuccess(): Boolean {
    return result == "0000"
  }

  class PeopleItem {
    @SerializedName("blood_nm") 
    var bloodNm: String? = null

    @SerializedName("brth_ymd")
    var brthYmd: String? = null

    @SerializedName("dbu_cts")
    var dbuCts: String? = null

    @SerializedName("death_dy") 
    var deathDy: String? = null

    /**
     * Each entry groups its contents list with a single manufYr string, so a filmography is a
     * two-level list.
     */
    @SerializedName("filmogrps")
    var filmogrps: List<FilmographyItem>? = null

    @SerializedName("hght_val") 
    var hghtVal: String? = null

    @SerializedName("job_nm")
    var jobNm: String? = null

    @SerializedName("mngco_nm")
    var mngcoNm: String? = null

    @SerializedName("prs_eng_nm")
    var prsEngNm: String? = null

    @SerializedName("prs_id")
    var prsId: String? = null

    @SerializedName("prs_nm") 
    var prsNm: String? = null

    @SerializedName("rnm") 
    var rnm: String? = null

    @SerializedName("wgt_val") 
    var wgtVal: String? = null
  }

  class FilmographyItem {
    @SerializedName("contents") 
    var contents: List<ContentsItem>? = null

    @SerializedName("manuf_yr") 
    var manufYr: String? = null
  }

  class ContentsItem {
    @SerializedName("adlt_lvl_cd") 
    var adltLvlCd: String? = null

    @SerializedName("epsd_id") 
    var epsdId: String? = null

    @SerializedName("has_inside_meta") 
    var hasInsideMeta: String? = null

    @SerializedName("has_scene_meta") 
    var hasSceneMeta: String? = null

    @SerializedName("poster_filename_h") 
    var posterFilenameH: String? = null

    @SerializedName("poster_filename_v") 
    var posterFilenameV: String? = null

    @SerializedName("prize_dts_cts") 
    var prizeDtsCts: String? = null

    @SerializedName("prs_role_nm") 
    var prsRoleNm: String? = null

    @SerializedName("sris_id") 
    var srisId: String? = null

    @SerializedName("synon_typ_cd") 
    var synonTypCd: String? = null

    @SerializedName("title") 
    var title: String? = null

    @SerializedName("wat_lvl_cd") 
    var watLvlCd: String? = null
  }
}
