/*
 * Supplies several unrelated callback roles from one class, choosing behavior by a byte typeId
 * fixed at construction. The Tink-style paths turn ECDSA, Ed25519, RSA-PKCS1 and RSA-PSS keys and
 * key parameters into protobuf bytes tagged with a type URL and output prefix. Other paths build
 * JCA crypto engines, compare local and remote module versions, send a binder call, and forward
 * lifecycle events to observers. A static helper opens an ad overlay, either through a launcher or
 * by starting an activity. The shared static instances carry the ids that callers pick.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Provider;

import javax.crypto.KeyAgreement;

/**
 * Each implemented interface is served by one method below; an instance's typeId decides which
 * branch that method takes.
 */
public final class TinkKeyManager implements ParametersSerializerFn, CryptoEngineFactory, KeySerializerFn, MessageInfoLookup, ModuleVersionPolicy, StateListener, ListenerCallback, ServiceCall {
    /**
     * Shared instances whose id matches the number in their name; they hold no mutable state, so
     * reuse across callers is possible.
     */
    public static final TinkKeyManager TYPE_ZERO;
    public static final TinkKeyManager TYPE_ONE;
    public static final TinkKeyManager TYPE_TWO;
    public static final TinkKeyManager TYPE_THREE;
    public static final TinkKeyManager TYPE_FOUR;
    public static final TinkKeyManager TYPE_FIVE;
    public static final TinkKeyManager TYPE_SIX;
    public static final TinkKeyManager TYPE_SEVEN;
    public static final TinkKeyManager TYPE_EIGHT;
    public static final TinkKeyManager TYPE_NINE;
    public static final TinkKeyManager TYPE_TEN;
    public static final TinkKeyManager TYPE_NINETEEN;

    static {
        TYPE_ZERO = new TinkKeyManager((byte) 0);
        TYPE_ONE = new TinkKeyManager((byte) 1);
        TYPE_TWO = new TinkKeyManager((byte) 2);
        TYPE_THREE = new TinkKeyManager((byte) 3);
        TYPE_FOUR = new TinkKeyManager((byte) 4);
        TYPE_FIVE = new TinkKeyManager((byte) 5);
        TYPE_SIX = new TinkKeyManager((byte) 6);
        TYPE_SEVEN = new TinkKeyManager((byte) 7);
        TYPE_EIGHT = new TinkKeyManager((byte) 8);
        TYPE_NINE = new TinkKeyManager((byte) 9);
        TYPE_TEN = new TinkKeyManager((byte) 10);
        TYPE_NINETEEN = new TinkKeyManager((byte) 19);
    }

    /**
     * Read by the switches in serializeKey, getInstance, selectModule, serializeParameters and
     * disposeResource; an id with no matching case runs that method's default branch.
     */
    public final byte typeId;

    public TinkKeyManager(byte typeId) {
        this.typeId = typeId;
    }

    /**
     * The int value is not stored; every instance made here gets id 22, which disposeResource maps
     * to onPause.
     */
    public TinkKeyManager(int i) {
        this.typeId = 22;
    }

    /**
     * The Object argument is not kept; only the byte becomes the id.
     */
    public TinkKeyManager(Object o, byte typeId) {
        this.typeId = typeId;
    }

    /**
     * The float value is not stored; the id is always 23, which disposeResource maps to onResume.
     */
    public TinkKeyManager(float f) {
        this.typeId = 23;
    }

    /**
     * Opens an ad overlay for the parcel: one special case goes to the ad launcher, and every
     * other case starts the overlay activity through an Intent.
     */
    public static final void launchOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean z, NotificationStore notificationStore) {
        // Only when field C is 4 and u is null is the activity skipped; the click handler and
        // lifecycle listener are notified first, if set, then AdLauncher.launch is called and the
        // method returns.
        if (adOverlayInfoParcel.C == 4 && adOverlayInfoParcel.u == null) {
            AdClickHandler clickHandler = adOverlayInfoParcel.t;
            if (clickHandler != null) {
                clickHandler.onAdClicked();
            }
            OverlayLifecycleListener lifecycleListener = adOverlayInfoParcel.M;
            if (lifecycleListener != null) {
                lifecycleListener.onOverlayShown();
            }
            // The activity from v replaces the caller's context only if launcherInfo exists, asks
            // for it through useActivityContext, and the activity is non-null; otherwise the given
            // context is used.
            Activity activity = adOverlayInfoParcel.v.h();
            LauncherIntentInfo launcherInfo = adOverlayInfoParcel.s;
            Context launchContext = context;
            if (launcherInfo != null && launcherInfo.useActivityContext && activity != null) {
                launchContext = activity;
            }
            AdLauncher adLauncher = AppContext.INSTANCE.adLauncher;
            // Target is taken from launcherInfo when present and passed as null otherwise, so a
            // missing launcherInfo does not throw here.
            AdLauncher.launch(launchContext, launcherInfo, adOverlayInfoParcel.A, launcherInfo != null ? launcherInfo.target : null, notificationStore, adOverlayInfoParcel.I);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.E.v);
        intent.putExtra("shouldCallOnOverlayOpened", z);
        // The parcel is put into a one-entry Bundle, and that Bundle is stored as the Intent extra
        // under the same key string as the inner entry.
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        // The extra flag is added only for non-Activity contexts; an Activity context starts the
        // overlay with the Intent's flags left as they are.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        AdFlag adFlag = AdFlags.launchWithListener;
        if (((Boolean) AdFlagRegistry.INSTANCE.reader.get(adFlag)).booleanValue()) {
            IntentHelper intentHelper = AppContext.INSTANCE.intentHelper;
            IntentHelper.startActivityWithListener(context, intent, notificationStore, adOverlayInfoParcel.I);
        } else {
            IntentHelper intentHelper2 = AppContext.INSTANCE.intentHelper;
            IntentHelper.startActivity(context, intent);
        }
    }

    @Override
    public final void notifyListener(Object obj, ListenerContext listenerContext) {
        ((StateObserver) obj).onEvent();
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        try {
            ServiceClient client = (AppSetServiceClient) obj;
            CompletionSource completionSource = (CompletionSource) obj2;
            AppSetServiceProxy service = (AppSetServiceProxy) client.getService();
            AppSetCallback callback = new AppSetCallback(completionSource);
            Parcel data = Parcel.obtain();
            // The interface token must come first, since the receiving side checks it before
            // reading the arguments that follow.
            data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            int parcelDefault = ParcelCompat.DEFAULT;
            // Non-null marker followed by an empty parcelable object.
            data.writeInt(1);
            // The header is closed right after it is opened, so no fields are written between the
            // start and finish calls.
            ParcelWriter.finishHeader(data, ParcelWriter.beginHeader(data, 20293));
            data.writeStrongBinder(callback);
            Parcel reply = Parcel.obtain();
            try {
                service.remote.transact(1, data, reply, 0);
                // readException rethrows any exception the remote side reported into the reply, so
                // failures surface here rather than in the callback.
                reply.readException();
            } finally {
                // Recycling happens in finally, so both pooled parcels are returned even when
                // transact or readException throws.
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the binder call, such as RemoteException, leave this method
            // unchecked, since accept declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final DependencyHolder serializeKey(ParsedKey parsedKey) {
        switch (this.typeId) {
            case 0: {
                EcdsaPrivateKeyData privateKey = (EcdsaPrivateKeyData) parsedKey;
                SerializationRegistry registry = EcdsaSerialization.REGISTRY;
                // The curve's encoding length sets the width given to toFixedBytes for the private
                // scalar, so the stored value width follows the curve rather than the number's own
                // size.
                int length = EcdsaSerialization.encodingLength(privateKey.publicKey.parameters.curve);
                ProtoBuilder builder = EcdsaPrivateKeyProto.newBuilder();
                EcdsaPublicKeyData publicKey = privateKey.publicKey;
                EcdsaPublicKeyProto publicKeyProto = EcdsaSerialization.toProtoPublicKey(publicKey);
                // copyOnWrite comes before every direct write to builder.instance in this class;
                // keep that pairing when adding or reordering fields.
                builder.copyOnWrite();
                ((EcdsaPrivateKeyProto) builder.instance).setPublicKey(publicKeyProto);
                byte[] keyBytes = ParcelWriter.toFixedBytes((BigInteger) privateKey.privateValue.value, length);
                BytesValue empty = BytesFactory.EMPTY;
                BytesValue keyValue = BytesFactory.copyFrom(0, keyBytes, keyBytes.length);
                builder.copyOnWrite();
                ((EcdsaPrivateKeyProto) builder.instance).setKeyValue(keyValue);
                return DependencyHolder.create("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey", ((EcdsaPrivateKeyProto) builder.build()).toByteString(), ResumeTokenKey.ASYMMETRIC_PRIVATE, EcdsaSerialization.toOutputPrefix(publicKey.parameters.variant), publicKey.idRequirement);
            }
            case 2: {
                Ed25519PublicKeyData publicKey = (Ed25519PublicKeyData) parsedKey;
                // A public key only needs the shared public-key conversion; the material type is
                // ASYMMETRIC_PUBLIC instead of the private type.
                return DependencyHolder.create("type.googleapis.com/google.crypto.tink.Ed25519PublicKey", Ed25519Serialization.toProtoPublicKey(publicKey).toByteString(), ResumeTokenKey.ASYMMETRIC_PUBLIC, Ed25519Serialization.toOutputPrefix(publicKey.parameters.variant), publicKey.idRequirement);
            }
            case 3: {
                Ed25519PrivateKeyData privateKey = (Ed25519PrivateKeyData) parsedKey;
                SerializationRegistry registry = Ed25519Serialization.REGISTRY;
                ProtoBuilder builder = Ed25519PrivateKeyProto.newBuilder();
                Ed25519PublicKeyProto publicKeyProto = Ed25519Serialization.toProtoPublicKey(privateKey.publicKey);
                builder.copyOnWrite();
                ((Ed25519PrivateKeyProto) builder.instance).setPublicKey(publicKeyProto);
                // The raw private key comes out of SecretBytes as a byte array and is copied whole
                // into the proto.
                byte[] keyBytes = ((SecretBytes) privateKey.privateKeyBytes.value).toByteArray();
                BytesValue keyValue = BytesFactory.copyFrom(0, keyBytes, keyBytes.length);
                builder.copyOnWrite();
                ((Ed25519PrivateKeyProto) builder.instance).setKeyValue(keyValue);
                BytesValue serialized = ((Ed25519PrivateKeyProto) builder.build()).toByteString();
                ResumeTokenKey materialType = ResumeTokenKey.ASYMMETRIC_PRIVATE;
                Ed25519PublicKeyData publicKey = privateKey.publicKey;
                // Output prefix and id requirement come from the embedded public key, so a private
                // key and its public key serialize with the same prefix and id.
                return DependencyHolder.create("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey", serialized, materialType, Ed25519Serialization.toOutputPrefix(publicKey.parameters.variant), publicKey.idRequirement);
            }
            case 5: {
                RsaPkcs1PublicKeyData publicKey = (RsaPkcs1PublicKeyData) parsedKey;
                return DependencyHolder.create("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey", RsaPkcs1Serialization.toProtoPublicKey(publicKey).toByteString(), ResumeTokenKey.ASYMMETRIC_PUBLIC, RsaPkcs1Serialization.toOutputPrefix(publicKey.parameters.variant), publicKey.idRequirement);
            }
            case 6: {
                RsaPkcs1PrivateKeyData privateKey = (RsaPkcs1PrivateKeyData) parsedKey;
                SerializationRegistry registry = RsaPkcs1Serialization.REGISTRY;
                ProtoBuilder builder = RsaPkcs1PrivateKeyProto.newBuilder();
                builder.copyOnWrite();
                ((RsaPkcs1PrivateKeyProto) builder.instance).setDefaultVersion();
                RsaPkcs1PublicKeyProto publicKeyProto = RsaPkcs1Serialization.toProtoPublicKey(privateKey.publicKey);
                builder.copyOnWrite();
                ((RsaPkcs1PrivateKeyProto) builder.instance).setPublicKey(publicKeyProto);
                // Unlike the ECDSA scalar, each RSA component goes through toBytes without a
                // target length, so its width follows the BigInteger value itself.
                byte[] dBytes = ParcelWriter.toBytes((BigInteger) privateKey.d.value);
                BytesValue empty = BytesFactory.EMPTY;
                BytesValue dValue = BytesFactory.copyFrom(0, dBytes, dBytes.length);
                builder.copyOnWrite();
                ((RsaPkcs1PrivateKeyProto) builder.instance).setD(dValue);
                byte[] pBytes = ParcelWriter.toBytes((BigInteger) privateKey.p.value);
                BytesValue pValue = BytesFactory.copyFrom(0, pBytes, pBytes.length);
                builder.copyOnWrite();
                ((RsaPkcs1PrivateKeyProto) builder.instance).setP(pValue);
                byte[] qBytes = ParcelWriter.toBytes((BigInteger) privateKey.q.value);
                BytesValue qValue = BytesFactory.copyFrom(0, qBytes, qBytes.length);
                builder.copyOnWrite();
                ((RsaPkcs1PrivateKeyProto) builder.instance).setQ(qValue);
                byte[] dpBytes = ParcelWriter.toBytes((BigInteger) privateKey.dp.value);
                BytesValue dpValue = BytesFactory.copyFrom(0, dpBytes, dpBytes.length);
                builder.copyOnWrite();
                ((RsaPkcs1PrivateKeyProto) builder.instance).setDp(dpValue);
                byte[] dqBytes = ParcelWriter.toBytes((BigInteger) privateKey.dq.value);
                BytesValue dqValue = BytesFactory.copyFrom(0, dqBytes, dqBytes.length);
                builder.copyOnWrite();
                ((RsaPkcs1PrivateKeyProto) builder.instance).setDq(dqValue);
                byte[] crtBytes = ParcelWriter.toBytes((BigInteger) privateKey.crt.value);
                BytesValue crtValue = BytesFactory.copyFrom(0, crtBytes, crtBytes.length);
                builder.copyOnWrite();
                ((RsaPkcs1PrivateKeyProto) builder.instance).setCrt(crtValue);
                BytesValue serialized = ((RsaPkcs1PrivateKeyProto) builder.build()).toByteString();
                ResumeTokenKey materialType = ResumeTokenKey.ASYMMETRIC_PRIVATE;
                RsaPkcs1PublicKeyData publicKey = privateKey.publicKey;
                return DependencyHolder.create("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey", serialized, materialType, RsaPkcs1Serialization.toOutputPrefix(publicKey.parameters.variant), publicKey.idRequirement);
            }
            case 8: {
                RsaPssPublicKeyData publicKey = (RsaPssPublicKeyData) parsedKey;
                return DependencyHolder.create("type.googleapis.com/google.crypto.tink.RsaSsaPssPublicKey", RsaPssSerialization.toProtoPublicKey(publicKey).toByteString(), ResumeTokenKey.ASYMMETRIC_PUBLIC, RsaPssSerialization.toOutputPrefix(publicKey.parameters.variant), publicKey.idRequirement);
            }
            default: {
                // Any id without its own case, including 9, is treated as an RSA-PSS private key;
                // its fields are written in the same order as the PKCS1 case.
                RsaPssPrivateKeyData privateKey = (RsaPssPrivateKeyData) parsedKey;
                SerializationRegistry registry = RsaPssSerialization.REGISTRY;
                ProtoBuilder builder = RsaPssPrivateKeyProto.newBuilder();
                builder.copyOnWrite();
                ((RsaPssPrivateKeyProto) builder.instance).setDefaultVersion();
                RsaPssPublicKeyProto publicKeyProto = RsaPssSerialization.toProtoPublicKey(privateKey.publicKey);
                builder.copyOnWrite();
                ((RsaPssPrivateKeyProto) builder.instance).setPublicKey(publicKeyProto);
                byte[] dBytes = ParcelWriter.toBytes((BigInteger) privateKey.d.value);
                BytesValue empty = BytesFactory.EMPTY;
                BytesValue dValue = BytesFactory.copyFrom(0, dBytes, dBytes.length);
                builder.copyOnWrite();
                ((RsaPssPrivateKeyProto) builder.instance).setD(dValue);
                byte[] pBytes = ParcelWriter.toBytes((BigInteger) privateKey.p.value);
                BytesValue pValue = BytesFactory.copyFrom(0, pBytes, pBytes.length);
                builder.copyOnWrite();
                ((RsaPssPrivateKeyProto) builder.instance).setP(pValue);
                byte[] qBytes = ParcelWriter.toBytes((BigInteger) privateKey.q.value);
                BytesValue qValue = BytesFactory.copyFrom(0, qBytes, qBytes.length);
                builder.copyOnWrite();
                ((RsaPssPrivateKeyProto) builder.instance).setQ(qValue);
                byte[] dpBytes = ParcelWriter.toBytes((BigInteger) privateKey.dp.value);
                BytesValue dpValue = BytesFactory.copyFrom(0, dpBytes, dpBytes.length);
                builder.copyOnWrite();
                ((RsaPssPrivateKeyProto) builder.instance).setDp(dpValue);
                byte[] dqBytes = ParcelWriter.toBytes((BigInteger) privateKey.dq.value);
                BytesValue dqValue = BytesFactory.copyFrom(0, dqBytes, dqBytes.length);
                builder.copyOnWrite();
                ((RsaPssPrivateKeyProto) builder.instance).setDq(dqValue);
                byte[] crtBytes = ParcelWriter.toBytes((BigInteger) privateKey.crt.value);
                BytesValue crtValue = BytesFactory.copyFrom(0, crtBytes, crtBytes.length);
                builder.copyOnWrite();
                ((RsaPssPrivateKeyProto) builder.instance).setCrt(crtValue);
                BytesValue serialized = ((RsaPssPrivateKeyProto) builder.build()).toByteString();
                ResumeTokenKey materialType = ResumeTokenKey.ASYMMETRIC_PRIVATE;
                RsaPssPublicKeyData publicKey = privateKey.publicKey;
                return DependencyHolder.create("type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey", serialized, materialType, RsaPssSerialization.toOutputPrefix(publicKey.parameters.variant), publicKey.idRequirement);
            }
        }
    }

    @Override
    public final Object getInstance(String str, Provider provider) {
        try {
            switch (this.typeId) {
                case 11:
                    if (provider == null) {
                        return KeyAgreement.getInstance(str);
                    }
                    return KeyAgreement.getInstance(str, provider);
                case 12:
                    if (provider == null) {
                        return KeyPairGenerator.getInstance(str);
                    }
                    return KeyPairGenerator.getInstance(str, provider);
                default:
                    if (provider == null) {
                        return MessageDigest.getInstance(str);
                    }
                    return MessageDigest.getInstance(str, provider);
            }
        } catch (Throwable thrown) {
            // NoSuchAlgorithmException and other failures are rethrown unchecked, because the
            // interface method declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final ChannelCheckResult selectModule(Context context, String str, VersionProvider versionProvider) {
        int selection = -1;
        int localCompare = 0;
        switch (this.typeId) {
            case 17: {
                ChannelCheckResult channelCheckResult = new ChannelCheckResult();
                channelCheckResult.localVersion = versionProvider.getLocalVersion(context, str);
                // Id 17 always asks for the remote version with the flag true, whatever the local
                // version is.
                int remote = versionProvider.getRemoteVersion(str, context, true);
                channelCheckResult.remoteVersion = remote;
                int local = channelCheckResult.localVersion;
                if (local == 0) {
                    if (remote == 0) {
                        selection = 0;
                        channelCheckResult.selection = selection;
                        return channelCheckResult;
                    }
                } else {
                    localCompare = local;
                }
                // A local version of 0 with a non-zero remote version leaves localCompare at 0, so
                // any positive remote version selects 1.
                if (localCompare < remote) {
                    selection = 1;
                }
                channelCheckResult.selection = selection;
                return channelCheckResult;
            }
            default: {
                ChannelCheckResult channelCheckResult2 = new ChannelCheckResult();
                int remote;
                // The remote query's flag depends on the local result: false when a local version
                // exists and true when it is 0.
                if ((channelCheckResult2.localVersion = versionProvider.getLocalVersion(context, str)) != 0) {
                    remote = versionProvider.getRemoteVersion(str, context, false);
                    channelCheckResult2.remoteVersion = remote;
                } else {
                    remote = versionProvider.getRemoteVersion(str, context, true);
                    channelCheckResult2.remoteVersion = remote;
                }
                int local = channelCheckResult2.localVersion;
                if (local == 0) {
                    if (remote == 0) {
                        selection = 0;
                        channelCheckResult2.selection = selection;
                        return channelCheckResult2;
                    }
                } else {
                    localCompare = local;
                }
                if (localCompare < remote) {
                    selection = 1;
                }
                channelCheckResult2.selection = selection;
                return channelCheckResult2;
            }
        }
    }

    @Override
    public final boolean isSupported(Class cls) {
        return false;
    }

    @Override
    public final FragmentModulePagerBinding serializeParameters(KeyParameters keyParameters) {
        switch (this.typeId) {
            case 1: {
                EcdsaParametersData parameters = (EcdsaParametersData) keyParameters;
                SerializationRegistry registry = EcdsaSerialization.REGISTRY;
                OutputPrefixKind outputPrefix = EcdsaSerialization.toOutputPrefix(parameters.variant);
                ProtoBuilder builder = EcdsaKeyFormatProto.newBuilder();
                EcdsaParamsProto paramsProto = EcdsaSerialization.toProtoParams(parameters);
                builder.copyOnWrite();
                ((EcdsaKeyFormatProto) builder.instance).setParams(paramsProto);
                return FragmentModulePagerBinding.create("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey", outputPrefix, ((EcdsaKeyFormatProto) builder.build()).toByteString());
            }
            case 4: {
                Ed25519ParametersData parameters = (Ed25519ParametersData) keyParameters;
                SerializationRegistry registry = Ed25519Serialization.REGISTRY;
                // Ed25519 parameters carry nothing beyond the variant, so the format is the
                // proto's default instance and only the output prefix varies.
                return FragmentModulePagerBinding.create("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey", Ed25519Serialization.toOutputPrefix(parameters.variant), Ed25519KeyFormatProto.getDefaultInstance().toByteString());
            }
            case 7: {
                RsaPkcs1ParametersData parameters = (RsaPkcs1ParametersData) keyParameters;
                SerializationRegistry registry = RsaPkcs1Serialization.REGISTRY;
                OutputPrefixKind outputPrefix = RsaPkcs1Serialization.toOutputPrefix(parameters.variant);
                ProtoBuilder builder = RsaPkcs1KeyFormatProto.newBuilder();
                ProtoBuilder paramsBuilder = RsaPkcs1ParamsProto.newBuilder();
                // The hash type is mapped to its proto enum through HASH_TYPES and wrapped in a
                // params message before it is attached to the format.
                HashTypeProto hashType = (HashTypeProto) RsaPkcs1Serialization.HASH_TYPES.toProtoEnum(parameters.hashType);
                paramsBuilder.copyOnWrite();
                ((RsaPkcs1ParamsProto) paramsBuilder.instance).setHashType(hashType);
                RsaPkcs1ParamsProto paramsProto = (RsaPkcs1ParamsProto) paramsBuilder.build();
                builder.copyOnWrite();
                ((RsaPkcs1KeyFormatProto) builder.instance).setParams(paramsProto);
                int modulusSizeBits = parameters.modulusSizeBits;
                builder.copyOnWrite();
                ((RsaPkcs1KeyFormatProto) builder.instance).setModulusSizeInBits(modulusSizeBits);
                // The public exponent goes through toBytes without a fixed width, like the private
                // RSA components in serializeKey.
                byte[] exponentBytes = ParcelWriter.toBytes(parameters.publicExponent);
                BytesValue empty = BytesFactory.EMPTY;
                BytesValue exponent = BytesFactory.copyFrom(0, exponentBytes, exponentBytes.length);
                builder.copyOnWrite();
                ((RsaPkcs1KeyFormatProto) builder.instance).setPublicExponent(exponent);
                return FragmentModulePagerBinding.create("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey", outputPrefix, ((RsaPkcs1KeyFormatProto) builder.build()).toByteString());
            }
            default: {
                RsaPssParametersData parameters = (RsaPssParametersData) keyParameters;
                SerializationRegistry registry = RsaPssSerialization.REGISTRY;
                OutputPrefixKind outputPrefix = RsaPssSerialization.toOutputPrefix(parameters.variant);
                ProtoBuilder builder = RsaPssKeyFormatProto.newBuilder();
                RsaPssParamsProto paramsProto = RsaPssSerialization.toProtoParams(parameters);
                builder.copyOnWrite();
                ((RsaPssKeyFormatProto) builder.instance).setParams(paramsProto);
                int modulusSizeBits = parameters.modulusSizeBits;
                builder.copyOnWrite();
                ((RsaPssKeyFormatProto) builder.instance).setModulusSizeInBits(modulusSizeBits);
                byte[] exponentBytes = ParcelWriter.toBytes(parameters.publicExponent);
                BytesValue empty = BytesFactory.EMPTY;
                BytesValue exponent = BytesFactory.copyFrom(0, exponentBytes, exponentBytes.length);
                builder.copyOnWrite();
                ((RsaPssKeyFormatProto) builder.instance).setPublicExponent(exponent);
                return FragmentModulePagerBinding.create("type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey", outputPrefix, ((RsaPssKeyFormatProto) builder.build()).toByteString());
            }
        }
    }

    @Override
    public final MessageSchemaInfo messageInfoFor(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final void disposeResource(Object obj) {
        switch (this.typeId) {
            case 19: {
                StateObserver observer = (StateObserver) obj;
                return;
            }
            case 20: {
                StateObserver observer = (StateObserver) obj;
                int hostId = ObserverHost.DEFAULT_ID;
                observer.onStart();
                return;
            }
            case 21:
                ((StateObserver) obj).onFinish();
                return;
            case 22: {
                StateObserver observer = (StateObserver) obj;
                int hostId = ObserverHost.DEFAULT_ID;
                observer.onPause();
                return;
            }
            case 23: {
                StateObserver observer = (StateObserver) obj;
                int hostId = ObserverHost.DEFAULT_ID;
                observer.onResume();
                return;
            }
            // The cast still runs, so a non-TrackedResource argument throws ClassCastException
            // even though nothing else happens.
            case 27: {
                TrackedResource resource = (TrackedResource) obj;
                return;
            }
            case 28: {
                TrackedResource resource = (TrackedResource) obj;
                return;
            }
            default: {
                TrackedResource resource = (TrackedResource) obj;
                return;
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged.
        // Callers write throw sneakyThrow(...) only so the compiler sees the branch ends; the
        // return is never reached.
        throw (T) thrown;
    }
}
