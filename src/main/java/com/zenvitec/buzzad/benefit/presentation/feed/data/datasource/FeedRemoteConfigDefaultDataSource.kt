/*
 * Supplies a fixed, built-in feed configuration that needs neither network nor storage. load wraps
 * the record built by getDefaultConfig in a Single, which emits it once. The record carries the
 * unit ID "DEFAULT_UNIT_ID" instead of a real unit. It holds two tabs. The first has five filters,
 * each selecting its own list of revenue-type strings. The second has twelve filters that all pass
 * "cps" and narrow by a category list. The class implements the same read-only interface as the
 * remote source, so either can be supplied wherever that interface is expected.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedAdQueryParamsConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedFilterConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestAdConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestContentConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestData
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedTabConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord

import io.reactivex.Single

/**
 * [FeedRemoteConfigDefaultDataSource] represents dataSource for default [FeedRemoteConfigRecord].
 */
internal class FeedRemoteConfigDefaultDataSource : FeedRemoteConfigReadOnlyDataSource {
    /**
     * Single.just takes a value that is already built, so getDefaultConfig runs when load is
     * called, not when the Single is subscribed. Each load call therefore builds a new record
     * graph. Subscribing twice to one returned Single emits the same instance both times.
     */
    override fun load(): Single<FeedRemoteConfigRecord> {
        return Single.just(getDefaultConfig())
    }

    /**
     * Builds the record from nested constructors: record, FeedRemoteConfig, tab list,
     * FeedTabConfig(name, filters), FeedFilterConfig(name, FeedRequestData), then
     * FeedRequestData(FeedRequestAdConfig(FeedAdQueryParamsConfig(types, null, categories)),
     * FeedRequestContentConfig(flag)). In every filter the middle FeedAdQueryParamsConfig argument
     * is null. Only the first filter of the first tab passes true to FeedRequestContentConfig; the
     * other sixteen pass false. The order of the list literals is the order of tabs and filters in
     * the record. In the shopping tab a filter's name and its category list are separate literals,
     * so renaming one means changing both to keep them equal.
     */
    private fun getDefaultConfig(): FeedRemoteConfigRecord {
        // Only two arguments are given, so expiresAt takes whatever default FeedRemoteConfigRecord
        // declares. FeedRemoteConfig receives true and two nulls ahead of the tab list. In tab "광고
        // 적립", "전체" passes listOf("-cps") with content true, "클릭하기" passes cpm and cpc, "참여하기"
        // passes cpi, cpa, cpq and cpe, "시청하기" passes cpy, and "SNS하기" passes six types from cpk
        // to cpnstore. In tab "쇼핑 적립", every filter passes listOf("cps"). "전체" leaves the third
        // argument null, and each of the other eleven passes a one-element list equal to its own
        // name; for example, "식품" passes listOf("식품").
        return FeedRemoteConfigRecord("DEFAULT_UNIT_ID",
            FeedRemoteConfig(
                true,
                null,
                null,
                listOf(
                    FeedTabConfig(
                        name = "광고 적립",
                        filters = listOf(
                            FeedFilterConfig(
                                "전체",
                                FeedRequestData(
                                    FeedRequestAdConfig(
                                        FeedAdQueryParamsConfig(
                                            listOf("-cps"),
                                            null,
                                            null
                                        )
                                    ),
                                    FeedRequestContentConfig(
                                        true
                                    )
                                ),
                            ),
                            FeedFilterConfig(
                                "클릭하기",
                                FeedRequestData(
                                    FeedRequestAdConfig(
                                        FeedAdQueryParamsConfig(
                                            listOf("cpm", "cpc"),
                                            null,
                                            null
                                        )
                                    ),
                                    FeedRequestContentConfig(
                                        false
                                    )
                                ),
                            ),
                            FeedFilterConfig(
                                "참여하기",
                                FeedRequestData(
                                    FeedRequestAdConfig(
                                        FeedAdQueryParamsConfig(
                                            listOf("cpi", "cpa", "cpq", "cpe"),
                                            null,
                                            null
                                        )
                                    ),
                                    FeedRequestContentConfig(
                                        false
                                    )
                                ),
                            ),
                            FeedFilterConfig(
                                "시청하기",
                                FeedRequestData(
                                    FeedRequestAdConfig(
                                        FeedAdQueryParamsConfig(
                                            listOf("cpy"),
                                            null,
                                            null
                                        )
                                    ),
                                    FeedRequestContentConfig(
                                        false
                                    )
                                )
                            ),
                            FeedFilterConfig(
                                "SNS하기",
                                FeedRequestData(
                                    FeedRequestAdConfig(
                                        FeedAdQueryParamsConfig(
                                            listOf(
                                                "cpk",
                                                "cpl",
                                                "cpinsta",
                                                "cpyoutube",
                                                "cptiktok",
                                                "cpnstore"
                                            ),
                                            null,
                                            null
                                        )
                                    ),
                                    FeedRequestContentConfig(
                                        false
                                    )
                                )
                            ),
                        ),
                    ),
                    FeedTabConfig(
                        name = "쇼핑 적립",
                        filters = listOf(
                            FeedFilterConfig(
                                "전체",
                                FeedRequestData(
                                    FeedRequestAdConfig(
                                        FeedAdQueryParamsConfig(
                                            listOf("cps"),
                                            null,
                                            null
                                        )
                                    ),
                                    FeedRequestContentConfig(
                                        false
                                    )
                                ),
                            ),
                            FeedFilterConfig(
                                "이벤트 / 기획전",
                                FeedRequestData(
                                    FeedRequestAdConfig(
                                        FeedAdQueryParamsConfig(
                                            listOf("cps"),
                                            null,
                                            listOf("이벤트 / 기획전")
                                        )
                                    ),
                                    FeedRequestContentConfig(
                                        false
                                    )
                                ),
                            ),
                            FeedFilterConfig(
                                "뷰티 / 패션",
                                FeedRequestData(
                                    FeedRequestAdConfig(
                                        FeedAdQueryParamsConfig(
                                            listOf("cps"),
                                            null,
                                            listOf("뷰티 / 패션")
                                        )
                                    ),
                                    FeedRequestContentConfig(
                                        false
                                    )
                                ),
                            ),
                            FeedFilterConfig(
                                "생활용품",
                                FeedRequestData(
                                    FeedRequestAdConfig(
                                        FeedAdQueryParamsConfig(
                                            listOf("cps"),
                                            null,
                                            listOf("생활용품")
                                        )
                                    ),
                                    FeedRequestContentConfig(
                                        false
                                    )
                                ),
                            ),
                            FeedFilterConfig(
                                "식품",
                                FeedRequestData(
                                    FeedRequestAdConfig(
                                        FeedAdQueryParamsConfig(
                                            listOf("cps"),
                                            null,
                                            listOf("식품")
                                        )
                                    ),
                                    FeedRequestContentConfig(
                                        false
                                    )
                                ),
                            ),
                            FeedFilterConfig(
                                "가전 / 디지털",
                                FeedRequestData(
                                    FeedRequestAdConfig(
                                        FeedAdQueryParamsConfig(
                                            listOf("cps"),
                                            null,
                                            listOf("가전 / 디지털")
                                        )
                                    ),
                                    FeedRequestContentConfig(
                                        false
                                    )
                                ),
                            ),
                            FeedFilterConfig(
                                "주방용품",
                                FeedRequestData(
                                    FeedRequestAdConfig(
                                        FeedAdQueryParamsConfig(
                                            listOf("cps"),
                                            null,
                                            listOf("주방용품")
                                        )
                                    ),
                                    FeedRequestContentConfig(
                                        false
                                    )
                                ),
                            ),
                            FeedFilterConfig(
                                "건강식품",
                                FeedRequestData(
                                    FeedRequestAdConfig(
                                        FeedAdQueryParamsConfig(
                                            listOf("cps"),
                                            null,
                                            listOf("건강식품")
                                        )
                                    ),
                                    FeedRequestContentConfig(
                                        false
                                    )
                                ),
                            ),
                            FeedFilterConfig(
                                "가구 / 인테리어",
                                FeedRequestData(
                                    FeedRequestAdConfig(
                                        FeedAdQueryParamsConfig(
                                            listOf("cps"),
                                            null,
                                            listOf("가구 / 인테리어")
                                        )
                                    ),
                                    FeedRequestContentConfig(
                                        false
                                    )
                                ),
                            ),
                            FeedFilterConfig(
                                "출산 / 유아동",
                                FeedRequestData(
                                    FeedRequestAdConfig(
                                        FeedAdQueryParamsConfig(
                                            listOf("cps"),
                                            null,
                                            listOf("출산 / 유아동")
                                        )
                                    ),
                                    FeedRequestContentConfig(
                                        false
                                    )
                                ),
                            ),
                            FeedFilterConfig(
                                "스포츠 / 레저",
                                FeedRequestData(
                                    FeedRequestAdConfig(
                                        FeedAdQueryParamsConfig(
                                            listOf("cps"),
                                            null,
                                            listOf("스포츠 / 레저")
                                        )
                                    ),
                                    FeedRequestContentConfig(
                                        false
                                    )
                                ),
                            ),
                            FeedFilterConfig(
                                "기타",
                                FeedRequestData(
                                    FeedRequestAdConfig(
                                        FeedAdQueryParamsConfig(
                                            listOf("cps"),
                                            null,
                                            listOf("기타")
                                        )
                                    ),
                                    FeedRequestContentConfig(
                                        false
                                    )
                                ),
                            )
                        ),
                    )
                )
            )
        )
    }

    /**
     * Empty companion object: it holds no members but gives the class a Companion on which
     * extension functions or properties can be declared.
     */
    companion object
}
