/*
 * Turns a JSON understanding reply into an action, its meaning text and a list of entities. The
 * String constructor keeps the raw text and passes it to parseResult. That method fills the error
 * fields, then reads only the first nlu_result and that result's first nlu_nbest candidate. A null
 * entities list marks a failed parse, and copyFrom checks it to decide whether to deep-copy
 * another result or clear this one.
 */
package com.weldano.tyche;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class TycheNLUResult {
	
	public long error_code;	/**< Error code. */
	public String error_message;		/**< Error message. */
	public List<TycheNLUEntity> entities;
	public String action;
	public String action_meaning;
	public String jsonResult;
	private String Action_meaning_table[][] = {
			{"ask.help","도움말 요청"},
			{"request.voice_search","음성 검색 요청"},
			{"set.volume.up","볼륨 크게"},
			{"set.volume.down","볼륨 작게"},
			{"set.volume.mute","무음모드"},
			{"confirm.yes","긍정"},
			{"confirm.no","부정"},
			{"show.destination.recent","최근목적지 리스트요청"},
			{"show.destination.favorite","즐겨찾기 리스트요청"},
			{"set.destination.home","집으로"},
			{"set.destination.workplace","회사로"},
			{"zoom_in.map","지도 확대"},
			{"zoom_out.map","지도 축소"},
			{"change.map.to_express_mode","고속도로 지도모드 변경"},
			{"change.map.mode","지도모드 순차변경"},
			{"change.map.to_normal_mode","일반도로 지도모드 변경"},
			{"show.first_screen","첫 화면"},
			{"show.last_screen","마지막 화면"},
			{"show.next_screen","다음 화면"},
			{"show.prev_screen","이전 화면"},
			{"select.first_item","첫번째"},
			{"select.second_item","두번째"},
			{"select.third_item","세번째"},
			{"select.forth_item","네번째"},
			{"select.fifth_item","다섯번째"},
			{"select.sixth_item","여섯번째"},
			{"select.seventh_item","일곱번째"},
			{"select.eighth_item","여덟번째"},
			{"select.ninth_item","아홉번째"},
			{"select.tenth_item","열번째"},
			{"select.last_item","마지막 선택"},
			{"research.destination","목적지 재검색"},
			{"show.first_page","첫번째 목록 페이지"},
			{"show.last_page","마지막 목록 페이지"},
			{"show.next_page","다음 목록 페이지"},
			{"show.prev_page","이전 목록 페이지"},
			{"turn_on.blackbox","블랙박스 켜기"},
			{"turn_off.blackbox","블랙박스 끄기"},
			{"start.guide","경로안내 시작"},
			{"research.route","경로 재탐색"},
			{"cancel.route","경로안내 취소"},
			{"terminate.tmap","T map 종료"},
			{"accept.call","통화 수신"},
			{"reject.call","통화 거절"},
			{"launch.public_traffic_app","대중교통앱 실행"},
			{"ask.info.traffic_status","교통정보 요청"},
			{"ask.info.route","상세경로 요청"},
			{"search.route","경로 검색"},
			{"show.destination","지도 표시"},
			{"set.destination","목적지 설정"},
			{"ask.info.poi","상세정보 요청"},
			{"set.stopby","경유지 설정"},
			{"search.public_traffic.bus","버스 검색"},
			{"ask.info.public_traffic.bus","버스운행정보 요청"},
			{"search.public_traffic.bus_stop","버스정류장 검색"},
			{"set.destination.bus_stop","버스정류장 목적지설정"},
			{"ask.info.public_traffic.bus_stop","버스정류장 상세정보 요청"},
			{"searchl.public_traffic.subway","역 검색"},
			{"set.destination.subway_stop","역 목적지 설정"},
			{"ask.info.subway_stop","역 상세정보 요청"},
			{"ask.info.distance","남은거리 문의"},
			{"ask.info.left_time","남은시간 문의"}
	};
	//-------------------------------------------------
	// Constructor Tyche NLUResult
	//-------------------------------------------------
	public TycheNLUResult() {
		// Leaves jsonResult null and error_code zero, so copyFrom treats a fresh result like a
		// failed parse.
		entities = null;
		action = null;
		action_meaning = null;
	}

	public void copyFrom( TycheNLUResult other ) {
		// A source with null entities clears only action, entities and jsonResult here; the error
		// fields and action_meaning keep their old values.
		if( other.entities != null )
		{
			error_code = other.error_code;
			error_message = other.error_message;
			action  = other.action;
			action_meaning = other.action_meaning;
			// Each entity is rebuilt, so the two results share no entity objects.
			entities = new ArrayList<TycheNLUEntity>();
			for( TycheNLUEntity entity : other.entities ) {
				entities.add( new TycheNLUEntity(entity.text, entity.type, entity.type_meaning, entity.role) );
			}
			jsonResult = other.jsonResult;
		}
		else
		{
			action = null;
			entities = null;
			jsonResult = null;
		}
	}

	public String getActionMeaning( ) {
		return action_meaning;
	}

	public void parseResult( String jsonText ) {

		// Starting from an empty list means an empty nlu_result array gives an empty list, not
		// null.
		entities = new ArrayList<TycheNLUEntity>();

		JSONParser parser=new JSONParser();
		JSONParser nlu_nbest_parser=new JSONParser();
		JSONParser entities_parser=new JSONParser();
		JSONParser error_parser=new JSONParser();

		try{
			JSONObject root = (JSONObject)parser.parse(jsonText);

			Object errobj = root.get("error");
			// Two error layouts are read: a nested error object with code and message, or flat
			// error_code and error_message keys.
			if( errobj != null )	// the structure of error
			{
				JSONObject error_json = (JSONObject) errobj;
				error_code = (Long)error_json.get("code");
				error_message = (String)error_json.get("message");
			}
			else
			{
				// The Long cast unboxes into a long field, so an absent code key throws and the
				// catch below nulls entities.
				error_code = (Long)root.get("error_code");
				error_message = (String)root.get("error_message");
			}

			String id = (String)root.get("id");

			// Only the first nlu_result is used.
			JSONArray nlu_result = (JSONArray)root.get("nlu_result");
			// A missing nlu_result or nlu_nbest key throws here as well and ends in the catch.
			Iterator nlu_result_i = nlu_result.iterator();
			if(nlu_result_i.hasNext()) {

				JSONObject nlu_result_element = (JSONObject) nlu_result_i.next();
				JSONArray nlu_nbest = (JSONArray)nlu_result_element.get("nlu_nbest");

				Iterator nlu_nbest_i = nlu_nbest.iterator();

				// We use only 1 best result.
				if(nlu_nbest_i.hasNext()) {
					JSONObject nlu_nbest_element = (JSONObject)nlu_nbest_i.next();

					// For a candidate with action set.volume.up, no action_kr, and one entity
					// holding only text and type, action becomes set.volume.up, action_meaning
					// becomes null, and one entity is added with null meaning and role.
					action =(String)nlu_nbest_element.get("action");
					action_meaning =(String)nlu_nbest_element.get("action_kr");
					JSONArray entity_array = (JSONArray)nlu_nbest_element.get("entities");
					// Without an entities key the list stays empty, but action is still set.
					if( entity_array != null ) {

						Iterator<JSONObject> iter=entity_array.iterator();

						while(iter.hasNext()) {
							JSONObject jsonobj = (JSONObject)iter.next();

							String text = (String)jsonobj.get("text");
							String type = (String)jsonobj.get("type");
							// The entity's meaning comes from the type_kr key.
							String type_meaning = (String)jsonobj.get("type_kr");
							String role = (String)jsonobj.get("role");

							entities.add( new TycheNLUEntity(text, type, type_meaning, role) );

						}
					}

				}
			}
		} catch(Exception e) {
			// Any failure, including a value of an unexpected JSON type, is logged; fields
			// assigned before the throw keep what they got, and only entities is nulled.
			Log.e("TycheNLUResult", "JSON parsing exception", e);
			entities = null;
		}
	}

	public TycheNLUResult(String jsonText) {
		// The raw text is stored before parsing, so it is kept even when parsing fails.
		jsonResult = jsonText;
		parseResult( jsonText );
	}




}
