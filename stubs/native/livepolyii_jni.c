/* Stand-in for the vendor's native player livepolyii_jni: RTSP/RTP client of the app's local relay; the picture payload is the plain RGB565 of stubs/host/stubs/media/Camera.java. */
#define _GNU_SOURCE
#include <jni.h>
#include <pthread.h>
#include <string.h>
#include <strings.h>
#include <stdlib.h>
#include <stdio.h>
#include <unistd.h>
#include <errno.h>
#include <poll.h>
#include <netdb.h>
#include <netinet/in.h>
#include <sys/socket.h>

#define MAX_TRACKS 4
#define PICTURE_HEADER 8 /* width u16, height u16, byte offset u32, big-endian, before the pixels */
#define HEARTBEAT_MS 250

static JavaVM *jvm;
static jobject listener;
static jmethodID m_prepared, m_stop, m_timeout, m_ready, m_size;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_t worker;
static int started;
static volatile int running;
static volatile int heartbeat_times = 4;

static char host[256];
static char url[512];
static int port;
static int over_tcp;
static int tcp_fd = -1;
static int udp_fd[MAX_TRACKS * 2] = { -1, -1, -1, -1, -1, -1, -1, -1 };

/* last complete picture, read by native_videoDecodingHandler */
static unsigned char *picture;
static int width, height;

/* picture being put together from the packets of one RTP timestamp */
static unsigned char *building;
static int b_size, b_got, b_w, b_h;
static unsigned int b_ts;
static int shown;

static void call_void(JNIEnv *env, jmethodID m, int arg, int with_arg) {
	if (listener == NULL) {
		return;
	}
	if (with_arg) {
		(*env)->CallVoidMethod(env, listener, m, (jboolean) arg);
	} else {
		(*env)->CallVoidMethod(env, listener, m);
	}
	if ((*env)->ExceptionCheck(env)) {
		(*env)->ExceptionDescribe(env);
		(*env)->ExceptionClear(env);
	}
}

static int call_int(JNIEnv *env, jmethodID m) {
	int r;
	if (listener == NULL) {
		return 0;
	}
	r = (*env)->CallIntMethod(env, listener, m);
	if ((*env)->ExceptionCheck(env)) {
		(*env)->ExceptionDescribe(env);
		(*env)->ExceptionClear(env);
		return 1;
	}
	return r;
}

static void close_all(void) {
	int i;
	pthread_mutex_lock(&lock);
	if (tcp_fd >= 0) {
		close(tcp_fd);
		tcp_fd = -1;
	}
	for (i = 0; i < MAX_TRACKS * 2; i++) {
		if (udp_fd[i] >= 0) {
			close(udp_fd[i]);
			udp_fd[i] = -1;
		}
	}
	pthread_mutex_unlock(&lock);
}

/* waits up to ms for fd to be readable: 1 readable, 0 not, -1 error */
static int wait_readable(int fd, int ms) {
	struct pollfd p;
	int r;
	p.fd = fd;
	p.events = POLLIN;
	p.revents = 0;
	do {
		r = poll(&p, 1, ms);
	} while (r < 0 && errno == EINTR);
	return r;
}

static int read_full(int fd, unsigned char *buf, int len) {
	int got = 0;
	while (got < len) {
		int n;
		if (!running) {
			return -1;
		}
		if (wait_readable(fd, HEARTBEAT_MS) <= 0) {
			continue;
		}
		n = read(fd, buf + got, len - got);
		if (n <= 0) {
			return -1;
		}
		got += n;
	}
	return got;
}

static int connect_relay(void) {
	struct addrinfo hints, *res, *ai;
	char service[16];
	int tries;
	memset(&hints, 0, sizeof(hints));
	hints.ai_family = AF_UNSPEC;
	hints.ai_socktype = SOCK_STREAM;
	snprintf(service, sizeof(service), "%d", port);
	if (getaddrinfo(host, service, &hints, &res) != 0) {
		return -1;
	}
	/* the relay may still be opening its port when the player is started */
	for (tries = 0; tries < 100 && running; tries++) {
		for (ai = res; ai != NULL; ai = ai->ai_next) {
			int fd = socket(ai->ai_family, ai->ai_socktype, ai->ai_protocol);
			if (fd < 0) {
				continue;
			}
			if (connect(fd, ai->ai_addr, ai->ai_addrlen) == 0) {
				freeaddrinfo(res);
				return fd;
			}
			close(fd);
		}
		usleep(100 * 1000);
	}
	freeaddrinfo(res);
	return -1;
}

/* sends a request and reads the answer into resp; returns the RTSP status code or -1 */
static int rtsp(const char *req, char *resp, int cap) {
	int len = 0, body = -1, need = 0;
	if (write(tcp_fd, req, strlen(req)) < 0) {
		return -1;
	}
	resp[0] = 0;
	while (running && len < cap - 1) {
		int n;
		int r = wait_readable(tcp_fd, body >= 0 ? 300 : 20000);
		if (r <= 0) {
			if (body >= 0) {
				break; /* the body is shorter than Content-Length says */
			}
			return -1;
		}
		n = read(tcp_fd, resp + len, cap - 1 - len);
		if (n <= 0) {
			return -1;
		}
		len += n;
		resp[len] = 0;
		if (body < 0) {
			char *end = strstr(resp, "\r\n\r\n");
			char *cl;
			if (end == NULL) {
				continue;
			}
			body = (end - resp) + 4;
			cl = strcasestr(resp, "Content-Length:");
			need = (cl != NULL && cl < end) ? atoi(cl + 15) : 0;
		}
		if (len - body >= need) {
			break;
		}
	}
	if (strncmp(resp, "RTSP/1.0 ", 9) != 0) {
		return -1;
	}
	return atoi(resp + 9);
}

static int udp_bind(void) {
	struct sockaddr_in a;
	int fd = socket(AF_INET, SOCK_DGRAM, 0);
	if (fd < 0) {
		return -1;
	}
	memset(&a, 0, sizeof(a));
	a.sin_family = AF_INET;
	a.sin_addr.s_addr = htonl(INADDR_ANY);
	a.sin_port = 0;
	if (bind(fd, (struct sockaddr *) &a, sizeof(a)) != 0) {
		close(fd);
		return -1;
	}
	return fd;
}

static int udp_port(int fd) {
	struct sockaddr_in a;
	socklen_t l = sizeof(a);
	getsockname(fd, (struct sockaddr *) &a, &l);
	return ntohs(a.sin_port);
}

/* one RTP packet of the video track; returns 0 to go on, 1 to abort */
static int on_rtp(JNIEnv *env, const unsigned char *p, int len) {
	int hl, w, h, off, n, size, changed = 0;
	unsigned int ts;
	if (len < 12 || (p[0] >> 6) != 2) {
		return 0;
	}
	hl = 12 + 4 * (p[0] & 0x0f);
	if ((p[0] & 0x10) && len >= hl + 4) {
		hl += 4 + 4 * ((p[hl + 2] << 8) | p[hl + 3]);
	}
	if (len < hl + PICTURE_HEADER) {
		return 0;
	}
	ts = ((unsigned int) p[4] << 24) | (p[5] << 16) | (p[6] << 8) | p[7];
	p += hl;
	len -= hl;
	w = (p[0] << 8) | p[1];
	h = (p[2] << 8) | p[3];
	off = ((unsigned int) p[4] << 24) | (p[5] << 16) | (p[6] << 8) | p[7];
	n = len - PICTURE_HEADER;
	size = w * h * 2;
	if (size <= 0) {
		return 0;
	}
	if (ts != b_ts || w != b_w || h != b_h || building == NULL) {
		if (size > b_size) {
			free(building);
			building = malloc(size);
			b_size = building ? size : 0;
			if (building == NULL) {
				return 1;
			}
		}
		b_ts = ts;
		b_w = w;
		b_h = h;
		b_got = 0;
	}
	if (off < 0 || off + n > size) {
		return 0;
	}
	memcpy(building + off, p + PICTURE_HEADER, n);
	b_got += n;
	if (b_got < size) {
		return 0;
	}
	b_got = -size; /* a repeated packet must not show the picture twice */
	pthread_mutex_lock(&lock);
	if (width != w || height != h) {
		unsigned char *np = realloc(picture, size);
		if (np == NULL) {
			pthread_mutex_unlock(&lock);
			return 1;
		}
		picture = np;
		changed = width != 0;
		width = w;
		height = h;
	}
	memcpy(picture, building, size);
	pthread_mutex_unlock(&lock);
	if (!shown) {
		shown = 1;
		fprintf(stderr, "[livepolyii_jni stand-in] first picture %dx%d\n", w, h);
	}
	if (changed && call_int(env, m_size) != 0) {
		return 1;
	}
	call_void(env, m_ready, 0, 0);
	return 0;
}

static void receive(JNIEnv *env) {
	static unsigned char buf[65536 + 4];
	int fd = over_tcp ? tcp_fd : udp_fd[0];
	int silent = 0;
	while (running) {
		int r = wait_readable(fd, HEARTBEAT_MS);
		if (r < 0) {
			break;
		}
		if (r == 0) {
			if (++silent >= heartbeat_times) {
				silent = 0;
				if (call_int(env, m_timeout) != 0) {
					break;
				}
			}
			continue;
		}
		silent = 0;
		if (over_tcp) {
			int len;
			if (read_full(fd, buf, 1) < 0) {
				break;
			}
			if (buf[0] != '$') {
				continue; /* resynchronise on the next interleaved frame */
			}
			if (read_full(fd, buf + 1, 3) < 0) {
				break;
			}
			len = (buf[2] << 8) | buf[3];
			if (read_full(fd, buf + 4, len) < 0) {
				break;
			}
			if (buf[1] == 0 && on_rtp(env, buf + 4, len)) {
				break;
			}
		} else {
			int n = recv(fd, buf, 65536, 0);
			if (n < 0) {
				break;
			}
			if (on_rtp(env, buf, n)) {
				break;
			}
		}
	}
}

static void *run(void *arg) {
	JNIEnv *env;
	static char resp[16384];
	char req[4096], session[128], controls[MAX_TRACKS][768];
	int tracks = 0, cseq = 1, i, ok = 0;
	char *s;
	(void) arg;
	(*jvm)->AttachCurrentThread(jvm, (void **) &env, NULL);
	session[0] = 0;
	tcp_fd = connect_relay();
	if (tcp_fd < 0) {
		goto done;
	}
	snprintf(req, sizeof(req), "DESCRIBE %s RTSP/1.0\r\nCSeq: %d\r\nAccept: application/sdp\r\n\r\n", url, cseq++);
	if (rtsp(req, resp, sizeof(resp)) != 200) {
		goto done;
	}
	/* one SETUP per m= section, at its a=control */
	for (s = strstr(resp, "\nm="); s != NULL && tracks < MAX_TRACKS; s = strstr(s + 1, "\nm=")) {
		char *next = strstr(s + 1, "\nm=");
		char *c = strstr(s, "a=control:");
		char value[200];
		if (c != NULL && (next == NULL || c < next) && sscanf(c + 10, "%199[^\r\n]", value) == 1) {
			if (strncmp(value, "rtsp://", 7) == 0) {
				snprintf(controls[tracks], sizeof(controls[0]), "%s", value);
			} else {
				snprintf(controls[tracks], sizeof(controls[0]), "%s/%s", url, value);
			}
		} else {
			snprintf(controls[tracks], sizeof(controls[0]), "%s", url);
		}
		tracks++;
	}
	for (i = 0; i < tracks; i++) {
		char transport[128], session_line[160];
		if (over_tcp) {
			snprintf(transport, sizeof(transport), "RTP/AVP/TCP;unicast;interleaved=%d-%d", i * 2, i * 2 + 1);
		} else {
			udp_fd[i * 2] = udp_bind();
			udp_fd[i * 2 + 1] = udp_bind();
			if (udp_fd[i * 2] < 0 || udp_fd[i * 2 + 1] < 0) {
				goto done;
			}
			snprintf(transport, sizeof(transport), "RTP/AVP;unicast;client_port=%d-%d", udp_port(udp_fd[i * 2]), udp_port(udp_fd[i * 2 + 1]));
		}
		session_line[0] = 0;
		if (session[0]) {
			snprintf(session_line, sizeof(session_line), "Session: %s\r\n", session);
		}
		snprintf(req, sizeof(req), "SETUP %s RTSP/1.0\r\nCSeq: %d\r\n%sTransport: %s\r\n\r\n", controls[i], cseq++, session_line, transport);
		if (rtsp(req, resp, sizeof(resp)) != 200) {
			goto done;
		}
		s = strcasestr(resp, "\nSession:");
		if (s != NULL && !session[0]) {
			sscanf(s + 9, " %127[^;\r\n]", session);
		}
	}
	snprintf(req, sizeof(req), "PLAY %s RTSP/1.0\r\nCSeq: %d\r\nSession: %s\r\nRange: npt=0.000-\r\n\r\n", url, cseq++, session);
	if (rtsp(req, resp, sizeof(resp)) != 200) {
		goto done;
	}
	ok = 1;
	call_void(env, m_prepared, 1, 1);
	receive(env);
done:
	if (!ok) {
		call_void(env, m_prepared, 0, 1);
	}
	close_all();
	call_void(env, m_stop, 0, 0);
	(*jvm)->DetachCurrentThread(jvm);
	return NULL;
}

JNIEXPORT jboolean JNICALL Java_com_selvelia_player_SelveliaPlayer_native_1stop(JNIEnv *env, jobject self) {
	int i;
	(void) env;
	(void) self;
	running = 0;
	pthread_mutex_lock(&lock);
	if (tcp_fd >= 0) {
		shutdown(tcp_fd, SHUT_RDWR);
	}
	for (i = 0; i < MAX_TRACKS * 2; i++) {
		if (udp_fd[i] >= 0) {
			shutdown(udp_fd[i], SHUT_RDWR);
		}
	}
	pthread_mutex_unlock(&lock);
	if (started && !pthread_equal(worker, pthread_self())) {
		pthread_join(worker, NULL);
		started = 0;
	}
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_selvelia_player_SelveliaPlayer_native_1start(JNIEnv *env, jobject self, jstring jurl, jboolean tcp) {
	const char *u;
	int i;
	Java_com_selvelia_player_SelveliaPlayer_native_1stop(env, self);
	if (jvm == NULL || jurl == NULL) {
		return JNI_FALSE;
	}
	u = (*env)->GetStringUTFChars(env, jurl, NULL);
	snprintf(url, sizeof(url), "%s", u);
	(*env)->ReleaseStringUTFChars(env, jurl, u);
	port = 554;
	if (sscanf(url, "rtsp://%255[^:/]:%d", host, &port) < 1) {
		return JNI_FALSE;
	}
	over_tcp = tcp ? 1 : 0;
	for (i = 0; i < MAX_TRACKS * 2; i++) {
		udp_fd[i] = -1;
	}
	tcp_fd = -1;
	b_got = 0;
	shown = 0;
	pthread_mutex_lock(&lock);
	width = 0;
	height = 0;
	pthread_mutex_unlock(&lock);
	running = 1;
	if (pthread_create(&worker, NULL, run, NULL) != 0) {
		running = 0;
		return JNI_FALSE;
	}
	started = 1;
	return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_selvelia_player_SelveliaPlayer_native_1videoDecodingHandler(JNIEnv *env, jobject self, jbyteArray out) {
	jsize n;
	(void) self;
	if (out == NULL) {
		return 0;
	}
	pthread_mutex_lock(&lock);
	n = (*env)->GetArrayLength(env, out);
	if (n > width * height * 2) {
		n = width * height * 2;
	}
	if (picture != NULL && n > 0) {
		(*env)->SetByteArrayRegion(env, out, 0, n, (const jbyte *) picture);
	}
	pthread_mutex_unlock(&lock);
	return n;
}

JNIEXPORT jint JNICALL Java_com_selvelia_player_SelveliaPlayer_native_1getVideoWidth(JNIEnv *env, jobject self) {
	(void) env;
	(void) self;
	return width;
}

JNIEXPORT jint JNICALL Java_com_selvelia_player_SelveliaPlayer_native_1getVideoHeight(JNIEnv *env, jobject self) {
	(void) env;
	(void) self;
	return height;
}

/* onTimeout() is called after this many silent heartbeats of HEARTBEAT_MS */
JNIEXPORT void JNICALL Java_com_selvelia_player_SelveliaPlayer_native_1setHeartbeatTimeout(JNIEnv *env, jobject self, jint times) {
	(void) env;
	(void) self;
	heartbeat_times = times > 0 ? times : 1;
}

JNIEXPORT jboolean JNICALL Java_com_selvelia_player_SelveliaPlayer_native_1setCallback(JNIEnv *env, jobject self, jobject callback) {
	jclass c;
	(void) self;
	(*env)->GetJavaVM(env, &jvm);
	if (listener != NULL) {
		(*env)->DeleteGlobalRef(env, listener);
		listener = NULL;
	}
	if (callback == NULL) {
		return JNI_FALSE;
	}
	c = (*env)->GetObjectClass(env, callback);
	m_prepared = (*env)->GetMethodID(env, c, "onPrepared", "(Z)V");
	m_stop = (*env)->GetMethodID(env, c, "onStop", "()V");
	m_timeout = (*env)->GetMethodID(env, c, "onTimeout", "()I");
	m_ready = (*env)->GetMethodID(env, c, "onVideoDecodeReady", "()V");
	m_size = (*env)->GetMethodID(env, c, "onSizeChanged", "()I");
	if (m_prepared == NULL || m_stop == NULL || m_timeout == NULL || m_ready == NULL || m_size == NULL) {
		return JNI_FALSE;
	}
	listener = (*env)->NewGlobalRef(env, callback);
	return JNI_TRUE;
}
