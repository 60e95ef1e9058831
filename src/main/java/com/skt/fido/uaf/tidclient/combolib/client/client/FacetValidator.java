package com.skt.fido.uaf.tidclient.combolib.client.client;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator.ErrorCode;
import com.skt.fido.uaf.tidclient.combolib.client.exception.AsmException;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.TrustedFacet;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.TrustedFacetList;
import com.skt.fido.uaf.tidclient.util.Logger2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The facet validator used to validate origin app Key Hash or https facet ID. The origin app Key Hash or https facet ID
 * is validated with the trusted facet list.
 *
 * */

public class FacetValidator {
    //The keyword found in https facet ID is used to figure out whether origin app Key Hash or https facet ID is
    // provided by origin app.
    private static final String HTTPS_KEYWORD = "https";

	public static int counter = 0;
    /**
     * This is used to be obtained origin app Key Hash. If it is null then it will return null
     *
     * @param activity activity representing application context
     * @return SHA1 of 'SIGNATURE' or 'NULL'
     */
    public static String getCallingAppKeyHash(Activity activity){
        try {

            String packageName = activity.getCallingPackage();

            int uid = activity.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_SIGNATURES).uid;

            String[] packagesRunningInCurrentUid = activity.getPackageManager().getPackagesForUid(uid);

            if (packagesRunningInCurrentUid == null) {
                return null;
            }

            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packagesRunningInCurrentUid[0], PackageManager.GET_SIGNATURES);

            Signature[] signatures = packageInfo.signatures;

            byte[] cert = signatures[0].toByteArray();
            InputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);
            String mdg = "android:apk-key-hash:";
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(c.getEncoded());
            String hexString = Base64.encodeToString(publicKey, Base64.NO_PADDING | Base64.NO_WRAP);
            mdg += hexString;

            return mdg;


        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * This is used to confirm Facet Id from a request. If Facet Id is
     * {@code NULL} or empty then this returns the Key Hash of the origin application.
     *
     * @param activity activity representing application context
     * @param facetId facet Id provided by the origin application
     * @return origin Key Hash or origin https facet id
     */
    public static String resolveFacetId(Activity activity, String facetId){
        String originFacetId = getCallingAppKeyHash(activity);
        if(facetId == null || facetId.isEmpty()){
            return originFacetId;
        }
        if(!facetId.startsWith(HTTPS_KEYWORD)){
            return originFacetId;


        }
        return facetId;

    }

    /**
     * This is used to compare Facet Id which is provided from origin application and trusted Facet Id list.
     *
     * @param appID application Id whose domain https facet Ids have to belong to
     * @param facetId facet Id from origin application
     * @param trustedFacets trusted facet Id from FIDO server
     * @return {@code true} if facet Id from origin application is presented in trusted facet Id otherwise
     * this returns {@code false}
     */
    public static boolean isValidatedFacetId(String appID,String facetId, TrustedFacetList trustedFacets){
    	Logger2.debugWithTag("DemoFIDOClient", "isValidatedFacetID :"+appID +" facetID : "+facetId);
        boolean boolFound = false;

        if(trustedFacets ==null){
            return false;
        }
        if(trustedFacets.getTrustedFacets()==null){
            return false;
        }
        if(trustedFacets.getTrustedFacets().size()<=0){
            return false;
        }

        for(TrustedFacet trustedFacet : trustedFacets.getTrustedFacets()){
            if(trustedFacet.getVersion().getMajor().shortValue() == 1){
                if(trustedFacet.getVersion().getMinor().shortValue() == 0){
                    try {
                        boolean httpsFacetID = false;
                        if(facetId ==null  || !facetId.startsWith(FacetValidator.HTTPS_KEYWORD)){
                            httpsFacetID = false;
                        } else {
                            httpsFacetID = true;
                        }
                        
                        if(!httpsFacetID){

                            if(trustedFacet.getIds().contains(facetId)){
                                boolFound = true;
                                break;
                            }
                        }else{

                            for(String trustedId: trustedFacet.getIds()){
                                //http not allowed
                                if(trustedId.startsWith("http://")){
                                    continue;
                                }
                                Pattern domainPattern = Pattern.compile("(^https:\\/\\/)(?:([^.]+)\\.)?"+Pattern.quote(appID)+"(?:[:/].*)?$");
                                Matcher domainPatternMatcher = domainPattern.matcher(trustedId);
                                if  (!domainPatternMatcher.find()){
                                    continue;
                                }

                                if(trustedId.equals(facetId)){
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        throw new AsmException(ErrorCode.UNTRUSTED_FACET_ID.getCode(),false);
                    }
                }
            }
        }

        return boolFound;
    }


}
