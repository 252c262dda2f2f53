/*
 * Converts an NDID status entity from the repository layer into the UI model used by the
 * enrollment screen. The top-level code and description are copied as they are. The nested data
 * block is rebuilt by transformDataEntity, which hands the IdP, error and request-id sub-blocks to
 * three further helpers. Every nested helper accepts null and substitutes empty strings, or zero
 * for the expiry time, so the resulting tree is fully populated even when the entity carries no
 * data. The mapper holds no state.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.mapper;

import com.welnozo.techx.ekycframework.repository.ndid.model.DataStatusEntity;
import com.welnozo.techx.ekycframework.repository.ndid.model.IdpStatusEntity;
import com.welnozo.techx.ekycframework.repository.ndid.model.NdidDataStatusEntity;
import com.welnozo.techx.ekycframework.repository.ndid.model.NdidErrorStatusEntity;
import com.welnozo.techx.ekycframework.repository.ndid.model.NdidStatusEntity;
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.model.DataStatus;
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.model.IdpStatus;
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.model.NdidData;
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.model.NdidErrorStatus;
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.model.NdidStatus;

import j.e0.d.o;

import org.jetbrains.annotations.NotNull;

public final class NdidStatusMapperEntity {

    /**
     * Code and description are not defaulted here, so any null they hold reaches NdidStatus
     * unchanged; only the nested data is normalized.
     */
    @NotNull
    public final NdidStatus mapFromEntity(@NotNull NdidStatusEntity entity) {
        o.f(entity, "entity");
        String code = entity.getCode();
        String description = entity.getDescription();
        DataStatus dataEntity = transformDataEntity(entity.getDataEntity());
        return new NdidStatus(code, description, dataEntity);
    }

    /**
     * Builds the data status even when the entity is null. Each field is read through a null-guard
     * and then defaulted, so a null input gives empty sessionId, referenceId and status and an
     * expireTime of 0.
     */
    private final DataStatus transformDataEntity(DataStatusEntity entity) {
        String sessionId = entity == null ? null : entity.getSessionId();
        String referenceId = entity == null ? null : entity.getReferenceId();
        String status = entity == null ? null : entity.getStatus();
        Integer expireTime = entity == null ? null : entity.getExpireTime();

        if (sessionId == null) {
            sessionId = "";
        }
        if (referenceId == null) {
            referenceId = "";
        }
        if (status == null) {
            status = "";
        }
        if (expireTime == null) {
            expireTime = 0;
        }
        // Sub-entities are read raw and passed to helpers that handle null themselves, so a
        // missing IdP, error or NDID block still yields an empty model object rather than null.
        IdpStatusEntity idp = entity == null ? null: entity.getIdpEntity();
        NdidErrorStatusEntity ndidError = entity == null ? null : entity.getNdidErrorEntity();
        NdidDataStatusEntity  ndidData = entity == null ? null : entity.getNdidData();

        return new DataStatus(sessionId,
                referenceId,
                status,
                expireTime,
                transformIdpStatus(idp),
                transformNdidErrorStatusEntity(ndidError),
                transforNdidStatus(ndidData));
    }

    /**
     * Reads twelve IdP fields (the names, icon paths and per-platform deep links) and replaces
     * each missing one with an empty string, so a null entity produces an IdpStatus whose fields
     * are all empty.
     */
    private final IdpStatus transformIdpStatus(IdpStatusEntity entity) {
        String nodeId = entity == null ? null : entity.getNodeId();
        String industryCode = entity == null ? null : entity.getIndustryCode();
        String companyCode = entity == null ? null : entity.getCompanyCode();
        String shortName = entity == null ? null : entity.getShortName();
        String marketingNameTh = entity == null ? null : entity.getMarketingNameTh();
        String marketingNameEn = entity == null ? null : entity.getMarketingNameEn();
        String smallIconPath = entity == null ? null : entity.getSmallIconPath();
        String mediumIconPath = entity == null ? null : entity.getMediumIconPath();
        String largeIconPath = entity == null ? null : entity.getLargeIconPath();
        String deepLinkIos = entity == null ? null : entity.getDeepLinkIos();
        String deepLinkAndroid = entity == null ? null : entity.getDeepLinkAndroid();
        String deepLinkHuawei = entity == null ? null : entity.getDeepLinkHuawei();

        if (nodeId == null) {
            nodeId = "";
        }
        if (industryCode == null) {
            industryCode = "";
        }
        if (companyCode == null) {
            companyCode = "";
        }
        if (shortName == null) {
            shortName = "";
        }
        if (marketingNameTh == null) {
            marketingNameTh = "";
        }
        if (marketingNameEn == null) {
            marketingNameEn = "";
        }
        if (smallIconPath == null) {
            smallIconPath = "";
        }
        if (mediumIconPath == null) {
            mediumIconPath = "";
        }
        if (largeIconPath == null) {
            largeIconPath = "";
        }
        if (deepLinkIos == null) {
            deepLinkIos = "";
        }
        if (deepLinkAndroid == null) {
            deepLinkAndroid = "";
        }
        if (deepLinkHuawei == null) {
            deepLinkHuawei = "";
        }
        // The constructor arguments follow the same order as the reads above, and reordering them
        // would silently swap fields of the same String type.
        return new IdpStatus(nodeId,
                industryCode,
                companyCode,
                shortName,
                marketingNameTh,
                marketingNameEn,
                smallIconPath,
                mediumIconPath,
                largeIconPath,
                deepLinkIos,
                deepLinkAndroid,
                deepLinkHuawei);
    }

    /**
     * The error block uses the same null-to-empty pattern: code, description, messageTh and
     * messageEn each default to an empty string.
     */
    private final NdidErrorStatus transformNdidErrorStatusEntity(NdidErrorStatusEntity entity) {
        String code = entity == null ? null : entity.getCode();
        String description = entity == null ? null : entity.getDescription();
        String messageTh = entity == null ? null : entity.getMessageTh();
        String messageEn = entity == null ? null : entity.getMessageEn();
        if (code == null) {
            code = "";
        }
        if (description == null) {
            description = "";
        }
        if (messageTh == null) {
            messageTh = "";
        }
        if (messageEn == null) {
            messageEn = "";
        }
        return new NdidErrorStatus(code, description, messageTh, messageEn);
    }

    /**
     * Wraps only the request id, and a null entity or a null id gives NdidData with an empty
     * request id.
     */
    private final NdidData transforNdidStatus(NdidDataStatusEntity entity) {
        String requestId = entity == null ? null : entity.getRequestId();
        if (requestId == null) {
            requestId = "";
        }
        return new NdidData(requestId);
    }
}
