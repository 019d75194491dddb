package backend;

import app.everest.ChangeSet;
import app.everest.DeleteEverestObjectResponse;
import app.everest.EverestCounter;
import app.everest.EverestDbGrpc;
import app.everest.EverestObjectResponse;
import app.everest.EverestResponse;
import app.everest.GetEverestCounterRequest;
import app.everest.GetEverestObjectRequest;
import app.everest.IncrementCounterRequest;
import app.everest.IncrementCounterResponse;
import app.everest.ListEverestObjectsRequest;
import app.everest.ListEverestObjectsResponse;
import app.everest.ObjectKey;
import app.everest.ObjectRecord;
import app.everest.PutEverestObjectRequest;
import com.google.protobuf.ByteString;
import everestproto.CreateEverestObjectRequest;
import everestproto.CreateEverestObjectResponse;
import everestproto.DeleteEverestObjectRequest;
import everestproto.EverestObjectsPageRequest;
import everestproto.GetReplyDetailRequest;
import everestproto.SubscriptionEvent;
import everestproto.SubscriptionRequest;
import everestproto.UpdateConflict;
import io.grpc.Status;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the local stand-in backend (see LocalBackend): EverestDb, buckets of keyed objects with
 * an update sequence number (usn) that grows with each change. Updates from a stale usn get the
 * stored record back as a conflict, deletes leave a tombstone for sync, subscribers of a bucket
 * hear of each change, and named counters count.
 */
public final class EverestStore {
    private final Map<String, TreeMap<String, Obj>> buckets = new LinkedHashMap<>();
    private final Map<String, Long> counters = new ConcurrentHashMap<>();
    private final Map<StreamObserver<SubscriptionEvent>, Set<String>> subscribers = new ConcurrentHashMap<>();
    private long usn;

    static final class Obj {
        final String key;
        final long created = System.currentTimeMillis();
        final long createdUsn;
        long usn;
        boolean deleted;
        final Map<String, ByteString> properties = new TreeMap<>();

        Obj(String key, long usn) {
            this.key = key;
            this.createdUsn = this.usn = usn;
        }

        PutEverestObjectRequest proto() {
            return new Wire.Out().str(PutEverestObjectRequest.KEY_FIELD_NUMBER, key).num(PutEverestObjectRequest.CREATED_FIELD_NUMBER, created)
                    .num(PutEverestObjectRequest.USN_FIELD_NUMBER, usn).entries(PutEverestObjectRequest.PROPERTIES_FIELD_NUMBER, properties)
                    .bool(PutEverestObjectRequest.DELETED_FIELD_NUMBER, deleted).as(PutEverestObjectRequest.getDefaultInstance());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void register(LocalBackend b) {
        b.unary(EverestDbGrpc.getCreateEverestObjectMethod(), r -> {
            String key = r.str(CreateEverestObjectRequest.KEY_FIELD_NUMBER);
            String bucket = bucketOf(r.str(CreateEverestObjectRequest.PARENT_FIELD_NUMBER));
            Obj o;
            synchronized (this) {
                Obj old = bucket(bucket).get(key);
                if (old != null && !old.deleted) throw Status.ALREADY_EXISTS.withDescription(key).asRuntimeException();
                o = new Obj(key, ++usn);
                o.properties.putAll(r.msg(CreateEverestObjectRequest.OBJECT_FIELD_NUMBER).map(PutEverestObjectRequest.PROPERTIES_FIELD_NUMBER));
                bucket(bucket).put(key, o);
            }
            changed(bucket);
            return CreateEverestObjectResponse.newBuilder().setUsn(o.usn).build();
        });
        b.unary(EverestDbGrpc.getUpdateEverestObjectMethod(), r -> {
            String bucket = bucketOf(r.str(ObjectRecord.PARENT_FIELD_NUMBER));
            GetReplyDetailRequest result;
            synchronized (this) {
                Obj o = live(bucket, r.str(ObjectRecord.KEY_FIELD_NUMBER));
                if (o.usn != r.num(ObjectRecord.USN_FIELD_NUMBER)) {
                    return GetReplyDetailRequest.newBuilder().setConflict(UpdateConflict.newBuilder().setRecord(o.proto()).build()).build();
                }
                o.properties.putAll(r.map(ObjectRecord.MODIFIEDPROPERTIES_FIELD_NUMBER));
                o.usn = ++usn;
                result = GetReplyDetailRequest.newBuilder().setUpdated(CreateEverestObjectResponse.newBuilder().setUsn(o.usn).build()).build();
            }
            changed(bucket);
            return result;
        });
        b.unary(EverestDbGrpc.getDeleteEverestObjectMethod(), r -> {
            String name = r.str(DeleteEverestObjectRequest.NAME_FIELD_NUMBER);
            String bucket = bucketOf(name.substring(0, name.lastIndexOf('/')));
            long deletedAt;
            synchronized (this) {
                Obj o = live(bucket, name.substring(name.lastIndexOf('/') + 1));
                o.deleted = true;
                o.properties.clear();
                deletedAt = o.usn = ++usn;
            }
            changed(bucket);
            return new Wire.Out().num(DeleteEverestObjectResponse.USN_FIELD_NUMBER, deletedAt).as(DeleteEverestObjectResponse.getDefaultInstance());
        });
        b.unary(EverestDbGrpc.getGetEverestObjectMethod(), r -> {
            String name = r.str(GetEverestObjectRequest.NAME_FIELD_NUMBER);
            synchronized (this) {
                return live(bucketOf(name.substring(0, name.lastIndexOf('/'))), name.substring(name.lastIndexOf('/') + 1)).proto();
            }
        });
        b.unary(EverestDbGrpc.getListEverestObjectsMethod(), r -> {
            String token = r.str(EverestObjectsPageRequest.PAGE_TOKEN_FIELD_NUMBER);
            List<Obj> live = new ArrayList<>();
            long maxUsn = 0;
            synchronized (this) {
                for (Obj o : bucket(bucketOf(r.str(EverestObjectsPageRequest.PARENT_FIELD_NUMBER))).values()) {
                    maxUsn = Math.max(maxUsn, o.usn);
                    if (!o.deleted) live.add(o);
                }
                List<Obj> page = Wire.page(live, token, (int) r.num(EverestObjectsPageRequest.PAGE_SIZE_FIELD_NUMBER));
                Wire.Out out = new Wire.Out();
                for (Obj o : page) out.msg(ListEverestObjectsResponse.EVERESTOBJECTS_FIELD_NUMBER, o.proto());
                int next = (token.isEmpty() ? 0 : Integer.parseInt(token)) + page.size();
                return out.str(ListEverestObjectsResponse.NEXT_PAGE_TOKEN_FIELD_NUMBER, next < live.size() ? String.valueOf(next) : "")
                        .num(ListEverestObjectsResponse.MAXUSN_FIELD_NUMBER, maxUsn).as(ListEverestObjectsResponse.getDefaultInstance());
            }
        });
        b.unary(EverestDbGrpc.getSyncEverestObjectsMethod(), r -> sync(bucketOf(r.str(ListEverestObjectsRequest.PARENT_FIELD_NUMBER)),
                r.num(ListEverestObjectsRequest.MAXUSN_FIELD_NUMBER), (int) r.num(ListEverestObjectsRequest.PAGE_SIZE_FIELD_NUMBER)));
        b.unary(EverestDbGrpc.getGetEverestCounterMethod(), r -> new Wire.Out().num(EverestCounter.COUNTER_FIELD_NUMBER,
                counters.getOrDefault(counter(r.str(GetEverestCounterRequest.GROUP_FIELD_NUMBER), r.str(GetEverestCounterRequest.KEY_FIELD_NUMBER)), 0L))
                .as(EverestCounter.getDefaultInstance()));
        b.unary(EverestDbGrpc.getIncrementCounterMethod(), r -> {
            long by = r.num(IncrementCounterRequest.COUNTTOINCR_FIELD_NUMBER);
            long value = counters.merge(counter(r.str(IncrementCounterRequest.GROUP_FIELD_NUMBER), r.str(IncrementCounterRequest.KEY_FIELD_NUMBER)), by == 0 ? 1 : by, Long::sum);
            return new Wire.Out().bool(IncrementCounterResponse.APPLIED_FIELD_NUMBER, true).num(IncrementCounterResponse.NEWVALUE_FIELD_NUMBER, value)
                    .as(IncrementCounterResponse.getDefaultInstance());
        });
        b.service(EverestDbGrpc.getSubscribeMethod()).addMethod(EverestDbGrpc.getSubscribeMethod(), ServerCalls.asyncBidiStreamingCall(
                (ServerCalls.BidiStreamingMethod) response -> subscription((StreamObserver<SubscriptionEvent>) response)));
    }

    private StreamObserver<SubscriptionRequest> subscription(StreamObserver<SubscriptionEvent> events) {
        Set<String> buckets = ConcurrentHashMap.newKeySet();
        subscribers.put(events, buckets);
        return new StreamObserver<SubscriptionRequest>() {
            @Override
            public void onNext(SubscriptionRequest request) {
                if (request.getAction() == SubscriptionRequest.Action.UNSUBSCRIBE) {
                    buckets.remove(bucketOf(request.getName()));
                } else {
                    buckets.add(bucketOf(request.getName()));
                }
            }

            @Override
            public void onError(Throwable t) {
                subscribers.remove(events);
            }

            @Override
            public void onCompleted() {
                subscribers.remove(events);
                events.onCompleted();
            }
        };
    }

    private void changed(String bucket) {
        SubscriptionEvent event = SubscriptionEvent.newBuilder().setPath("buckets/" + bucket).setType(SubscriptionEvent.Type.CHANGED).build();
        for (Map.Entry<StreamObserver<SubscriptionEvent>, Set<String>> s : subscribers.entrySet()) {
            if (!s.getValue().contains(bucket)) continue;
            synchronized (s.getKey()) {
                s.getKey().onNext(event);
            }
        }
    }

    /** The changes after the client's max usn, oldest first: inserted, updated or deleted. */
    private synchronized everestproto.SyncEverestObjectsResponse sync(String bucket, long clientUsn, int pageSize) {
        List<Obj> changes = new ArrayList<>();
        for (Obj o : bucket(bucket).values()) if (o.usn > clientUsn) changes.add(o);
        changes.sort(Comparator.comparingLong(o -> o.usn));
        if (pageSize > 0 && changes.size() > pageSize) changes = changes.subList(0, pageSize);
        Wire.Out set = new Wire.Out();
        for (Obj o : changes) {
            if (o.deleted) {
                set.msg(ChangeSet.DELETIONS_FIELD_NUMBER, new Wire.Out().str(ObjectKey.KEY_FIELD_NUMBER, o.key));
            } else if (o.createdUsn > clientUsn) {
                set.msg(ChangeSet.INSERTIONS_FIELD_NUMBER, new Wire.Out().msg(EverestObjectResponse.EVEREST_OBJECT_FIELD_NUMBER, o.proto()));
            } else {
                set.msg(ChangeSet.UPDATES_FIELD_NUMBER, new Wire.Out().msg(EverestResponse.EVEREST_OBJECT_FIELD_NUMBER, o.proto()));
            }
        }
        return everestproto.SyncEverestObjectsResponse.newBuilder().setChangeSet(set.as(ChangeSet.getDefaultInstance()))
                .setMaxUsn(changes.isEmpty() ? clientUsn : changes.get(changes.size() - 1).usn).build();
    }

    private TreeMap<String, Obj> bucket(String name) {
        return buckets.computeIfAbsent(name, n -> new TreeMap<>());
    }

    private Obj live(String bucket, String key) {
        Obj o = bucket(bucket).get(key);
        if (o == null || o.deleted) throw LocalBackend.notFound("buckets/" + bucket + "/" + key);
        return o;
    }

    /** "buckets/<bucket>" or "buckets/<bucket>/<key>" to the bucket. */
    /** The bucket a parent name ("buckets/<bucket>", the bucket's name may hold slashes) names. */
    static String bucketOf(String parent) {
        return parent.startsWith("buckets/") ? parent.substring("buckets/".length()) : parent;
    }

    private static String counter(String group, String key) {
        return group.replaceFirst("^counters/", "") + "/" + key;
    }
}
