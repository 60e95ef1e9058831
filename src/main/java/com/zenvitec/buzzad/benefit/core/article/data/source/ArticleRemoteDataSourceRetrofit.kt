/*
 * Fetches articles from the campaign API through Retrofit. fetchArticles turns the request and
 * device details into a string query map with ParamsBuilder, runs the call on the IO scheduler and
 * moves to the main thread. It then converts the response: a present result becomes an
 * ArticleResult, and a missing one becomes a server-error ApiException. No state is kept between
 * calls, and a new service proxy is created on each fetch.
 */
package com.zenvitec.buzzad.benefit.core.article.data.source

import android.content.Context
import android.text.TextUtils

import com.zenvitec.buzzad.benefit.core.article.ArticleCategory
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleRequest
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResponse
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResult
import com.zenvitec.buzzad.benefit.core.network.ApiException
import com.zenvitec.buzzad.benefit.core.network.CampaignServiceApi
import com.zenvitec.buzzad.benefit.core.network.ParamsBuilder
import com.zenvitec.buzzad.benefit.core.network.ParamsBuilder.Key
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.lib.BuzzLog

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class ArticleRemoteDataSourceRetrofit(
    private val context: Context,
    @AppId private val appId: String,
    private val retrofit: Retrofit
) : ArticleDataSource {

    override fun fetchArticles(articleRequest: ArticleRequest): Single<ArticleResult> {
        return retrofit.create(CampaignServiceApi::class.java)
            .requestArticles(buildParams(articleRequest))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { response ->
                toArticleResultSingle(response)
            }
    }

    private fun buildCategoryString(articleCategories: List<ArticleCategory>?): String? {
        // A null or empty list gives null, so categories() gets nothing. A list [A, B] joins to
        // "A,B" using each element's toString.
        if (articleCategories?.isNotEmpty() == true) {
            return TextUtils.join(",", articleCategories)
        }

        return null
    }

    private fun buildParams(articleRequest: ArticleRequest): Map<String, String> {
        val paramsBuilder = ParamsBuilder(context)
        // Only anonymous requests get this entry, and it is added before the fixed keys.
        if (articleRequest.anonymous) {
            paramsBuilder.add(Key.Anonymous, "true")
            BuzzLog.d("ArticleRequest", "Request articles anonymously")
        }

        return paramsBuilder
            .add(Key.OsVersion)
            .add(Key.UserAgent)
            .add(Key.AppId, appId)
            .add(Key.UnitId, articleRequest.unitId)
            .add(Key.SdkVersion)
            .add(Key.AppVersionCode)
            .add(Key.AppVersionName)
            .add(Key.Locale)
            .add(Key.TimeZone)
            .add(Key.DeviceName)
            .add(Key.PlaceType, "0")
            .add(Key.Types, NATIVE_TYPE)
            .add(Key.Size, articleRequest.size.toString())
            .categories(buildCategoryString(articleRequest.articleCategories))
            .userProfile(articleRequest.userProfile)
            .queryKey(articleRequest.queryKey)
            .compact()
            .build()
    }

    companion object {
        private const val NATIVE_TYPE = "{\"NATIVE\":[]}"

        private fun toArticleResultSingle(articleResponse: ArticleResponse): Single<ArticleResult> {
            return Single.create { emitter ->
                articleResponse.result?.run {
                    emitter.onSuccess(ArticleResult(articles, queryKey))
                } ?: emitter.tryOnError(ApiException(ApiException.ErrorType.SERVER_ERROR))
            }
        }
    }

}
