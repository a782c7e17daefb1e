package retrofit.tncache;

import android.content.Context;
import android.support.v4.content.ConcurrentTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit.converter.ConversionException;
import retrofit.tnclient.RestApiLoader;
import retrofit.tnobject.BaseServerResponse;

/**
 * A {@link RestApiLoader} which caches its results on disk.
 *
 * @param <D>
 *            The data type associated with this Loader.
 * @param <R>
 *            The request type associated with this Loader.
 */
public abstract class CachedRestApiLoader<D, R> extends RestApiLoader<D, R> {
	// 8 hours.
	protected static final long VALID = 1000 * 60 * 60 * 8;

	private boolean loadFromNet = false;
	private boolean useCacheOnly = false;
	private final FileCache cache;
	private final Gson gson;
	private final boolean protoBuf;
	private final boolean refresh;


	/**
	 * Create a new request loader.
	 *
	 * @param context
	 *            {@link Context} used by the file cache.
	 * @param request
	 *            The request to execute.
	 * @param cacheKey
	 *            File cache key for disk caching.
	 * @param cacheMsecs
	 *            Validity of the cached data in milliseconds.
	 * @param refresh
	 *            Whether to skip the cache and load from the network.
	 * @param offline
	 *            Whether to deliver cached data only, without a following network load.
	 */
	public CachedRestApiLoader(Context context, R request, String cacheKey, long cacheMsecs, boolean refresh, boolean offline)
	{
		super(context, request);

		this.protoBuf = false;
		gson = new GsonBuilder().create();
		cache = new FileCache(context);

		cache.setKey(cacheKey);
		cache.setValidity(cacheMsecs);

		this.useCacheOnly = offline;
		this.refresh = refresh;
	}

	public CachedRestApiLoader(Context context, boolean usePBuf, R request, String cacheKey, long cacheMsecs, boolean refresh, boolean offline)
	{
		super(context, request);

		this.protoBuf = usePBuf;
		gson = new GsonBuilder().create();
		cache = new FileCache(context);

		cache.setKey(cacheKey);
		cache.setValidity(cacheMsecs);

		this.useCacheOnly = offline;
		this.refresh = refresh;
	}




	@Override
	public D loadInBackground() {
		D data = null;

		if (cache.isExpired() || refresh) {
			loadFromNet = true;
			data = net();
		} else {
			try {
				if (loadFromNet) {
					data = net();
				} else {
					data = local();
					if (data == null) {
						loadFromNet = true;
						data = net();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				loadFromNet = true;
				data = net();
			}
		}

		return data;
	}

	/**
	 * Load data from the disk cache
	 *
	 * @return cached data or null
	 * @throws IOException
	 */
	@SuppressWarnings("unchecked")
	protected D local() throws IOException {
		InputStream stream = null;
		try {
			stream = cache.get();

			if (!cache.hasCache() || stream == null)
				return null;

			if (protoBuf)
				return (D)fromBody(stream, getType());
			else {
				String rawString = Strings.toString(stream);
				D result = gson.fromJson(rawString, getType());
				if (result instanceof BaseServerResponse)
					((BaseServerResponse) result).isFromCache = true;
				return result;
			}


		} catch (Exception e) {
			return null;
		} finally {
			if (stream != null)
				stream.close();
		}
	}

	/**
	 * Store data in cache
	 *
	 * @param data
	 */
	protected void store(final D data) {
		if(data == null)
			return;
		if (data instanceof BaseServerResponse && ((BaseServerResponse) data).data != null) {
			cache.save(new ByteArrayInputStream(gson.toJson(data).getBytes()));
			cache.touch();
		} else if(data instanceof Message)
		{
			cache.save(new ByteArrayInputStream(((Message)data).encode()));
		}
	}

	/**
	 * Load data from network
	 *
	 * @return loaded data or null
	 */
	protected D net() {
		D result = null;
		try {
			result = call();
			store(result);
		} catch (Exception e) {
			exception = e;
			result = null;
		}
		return result;
	}

	/**
	 * Get type for gson parsing
	 *
	 * @return type
	 */
	protected Type getType() {
		Type type = getClass().getGenericSuperclass();
		while (type instanceof Class && !type.equals(CachedRestApiLoader.class)) {
			final Class<?> cls = (Class<?>) type;
			type = cls.getGenericSuperclass();
		}

		if (type instanceof Class)
			throw new RuntimeException("Missing type parameter.");

		return ((ParameterizedType) type).getActualTypeArguments()[0];
	}

	@Override
	public void deliverResult(D data) {
		super.deliverResult(data);

		if (!isReset() && isStarted() && !loadFromNet && !useCacheOnly) {
			loadFromNet = true;
			forceLoad();
		}
	}

	@Override
	protected Executor dispatchExecutor() {
		return loadFromNet ? ConcurrentTask.THREAD_POOL_EXECUTOR : ConcurrentTask.THREAD_POOL_EXECUTOR_LOCAL;
	}

	@Override
	public boolean isFromCache() {
		return !loadFromNet;
	}
	/** Decode cached protobuf data into an object of the given type. */
	private Object fromBody(InputStream in, Type type) throws ConversionException
	{
		try
		{
			if (type instanceof Class<?> && Message.class.isAssignableFrom((Class<?>) type))
			{
				return ProtoAdapter.get((Class) type).decode(in);
			}
			return null;
		}
		catch (IOException e)
		{
			throw new ConversionException(e);
		}
	}
}
