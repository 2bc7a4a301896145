#!/usr/bin/env python3
"""Stand-in for the app's backend (Python 3 standard library only).

Serves the paths of network/APIInterface with JSON in the shapes of the app's models, from the seed
data in seed.json beside this file. What the app sends (questions, ideas, uploads, tokens, changed
passwords) is kept in memory while it runs. Lists that the app asks for with "dateTime" follow one
rule: the whole list when an item was updated after dateTime, or when dateTime is empty or missing;
an empty result otherwise, so the app keeps its stored copy. Files under /files/ are the seed's
images, the uploads, and a small PDF made for each newsletter link.

Usage: python3 stubs/server.py [port]   (port 8080 unless given)
"""
import json
import os
import sys
import threading
import time
import uuid
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
LOCK = threading.Lock()

with open(os.path.join(HERE, "seed.json"), encoding="utf-8") as seed_file:
    DATA = json.load(seed_file)
DATA.update(questions=[], ideas=[], uploads={}, tokens={})


def now():
    return time.strftime("%Y-%m-%dT%H:%M:%S.000Z", time.gmtime())


def newer(items, date_time, key="updatedAt"):
    """The whole list when one item is newer than date_time (or date_time is empty), else []."""
    if not date_time or any((item.get(key) or "") > date_time for item in items):
        return items
    return []


def make_pdf(title):
    """A one-page PDF showing the title."""
    text = "BT /F1 24 Tf 72 720 Td (%s) Tj ET" % title.replace("(", "").replace(")", "")
    objects = [
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
        " /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length %d >>\nstream\n%s\nendstream" % (len(text), text),
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
    ]
    out, offsets = "%PDF-1.4\n", []
    for number, body in enumerate(objects, 1):
        offsets.append(len(out))
        out += "%d 0 obj\n%s\nendobj\n" % (number, body)
    xref = len(out)
    out += "xref\n0 %d\n0000000000 65535 f \n" % (len(objects) + 1)
    out += "".join("%010d 00000 n \n" % offset for offset in offsets)
    out += "trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objects) + 1, xref)
    return out.encode("latin-1")


class Handler(BaseHTTPRequestHandler):

    def base(self):
        return "http://%s" % (self.headers.get("Host") or "localhost:%d" % self.server.server_port)

    def absolute(self, value):
        """Turns the seed's /files/ paths into URLs on this server, recursively."""
        if isinstance(value, dict):
            return {key: self.absolute(item) for key, item in value.items()}
        if isinstance(value, list):
            return [self.absolute(item) for item in value]
        if isinstance(value, str) and value.startswith("/files/"):
            return self.base() + value
        return value

    def reply(self, body, status=200, content_type="application/json"):
        if content_type == "application/json":
            body = json.dumps(self.absolute(body)).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        self.route("GET")

    def do_POST(self):
        self.route("POST")

    def route(self, method):
        url = urlparse(self.path)
        self.query = {key: values[-1] for key, values in parse_qs(url.query, keep_blank_values=True).items()}
        path = url.path.strip("/")
        if method == "GET" and path.startswith("files/"):
            return self.send_file(path[len("files/"):])
        self.body = {}
        if method == "POST" and path != "fileUpload":
            length = int(self.headers.get("Content-Length") or 0)
            raw = self.rfile.read(length) if length else b""
            self.body = json.loads(raw) if raw.strip() else {}
        handler = ROUTES.get((method, path))
        if handler is None:
            return self.reply({"message": "Not found"}, 404)
        with LOCK:
            return handler(self)

    def send_file(self, name):
        name = os.path.basename(name)
        if name in DATA["uploads"]:
            return self.reply(DATA["uploads"][name][1], content_type=DATA["uploads"][name][0])
        for newsletter in DATA["newsletters"]:
            if newsletter["link"] == "/files/" + name:
                return self.reply(make_pdf(newsletter["name"]), content_type="application/pdf")
        path = os.path.join(HERE, "files", name)
        if os.path.isfile(path):
            with open(path, "rb") as image:
                return self.reply(image.read(), content_type="image/png")
        return self.reply({"message": "Not found"}, 404)

    def log_message(self, fmt, *args):
        sys.stderr.write("stand-in: %s\n" % (fmt % args))


def employee_by_email(email):
    return next((e for e in DATA["employees"] if e["email"].lower() == (email or "").lower()), None)


def login(h):
    employee = employee_by_email(h.body.get("email"))
    if employee is None or employee["password"] != h.body.get("password"):
        return h.reply({"message": "Invalid email or password", "result": None})
    return h.reply({"message": "Login successful",
                    "result": {"employeeNumber": employee["employeeNumber"], "name": employee["name"]}})


def logout(h):
    DATA["tokens"].pop(str(h.body.get("empId")), None)
    return h.reply({"message": "Logged out"})


def forget_password(h):
    if employee_by_email(h.body.get("email")) is None:
        return h.reply({"message": "No employee has this email"})
    return h.reply({"message": "A link to reset your password has been sent to your email"})


def change_password(h):
    employee = employee_by_email(h.body.get("email"))
    if employee is None or employee["password"] != h.body.get("password") or not h.body.get("newPassword"):
        return h.reply({"message": "The email or the current password is wrong"})
    employee["password"] = h.body["newPassword"]
    return h.reply({"message": "Password changed"})


def device_token(h):
    DATA["tokens"][str(h.body.get("empId"))] = {"deviceToken": h.body.get("deviceToken"),
                                                "appPlatform": h.body.get("appPlatform")}
    return h.reply({"message": "Device token saved"})


def add_question(h):
    question = {key: h.body.get(key, "") for key in ("whoIsItFor", "whatIsItFor", "question", "image", "empId", "empName")}
    question["createdAt"] = now()
    DATA["questions"].append(question)
    return h.reply({"message": "Your question has been submitted"})


def all_questions(h):
    return h.reply({"message": "Questions", "result": DATA["questions"]})


def add_idea(h):
    try:
        emp_id = int(h.body.get("empId"))
    except (TypeError, ValueError):
        return h.reply({"message": "empId is required"}, 400)
    stamp = now()
    idea = {key: h.body.get(key, "") for key in ("ideaName", "ideaDescription", "nameOfPeople", "estimatedValue", "empName")}
    idea.update(ideaId=len(DATA["ideas"]) + 1, empId=emp_id, createdAt=stamp, updatedAt=stamp)
    DATA["ideas"].append(idea)
    return h.reply({"message": "Thank you, your idea has been submitted"})


def all_ideas(h):
    ideas = [idea for idea in DATA["ideas"] if str(idea["empId"]) == h.query.get("id")]
    return h.reply({"message": "Ideas" if ideas else "You have not submitted any ideas yet", "result": ideas})


def message_from_ceo(h):
    message = DATA["message"]
    return h.reply({"message": "Message", "result": message if newer([message], h.query.get("dateTime")) else None})


def dated_list(key, date_key="updatedAt", items_of=lambda item: [item]):
    def handler(h):
        items = DATA[key]
        stamps = [inner for item in items for inner in items_of(item)]
        return h.reply({"message": key, "result": items if newer(stamps, h.query.get("dateTime"), date_key) else []})
    return handler


def initiatives(h):
    return h.reply({"message": "Initiatives", "result": [i for d in DATA["departments"] for i in d["initiatives"]]})


def newsletters(h):
    return h.reply({"message": "Newsletters", "result": DATA["newsletters"]})


def file_upload(h):
    raw = h.rfile.read(int(h.headers.get("Content-Length") or 0))
    form = BytesParser(policy=HTTP).parsebytes(b"Content-Type: " + h.headers.get("Content-Type", "").encode() + b"\r\n\r\n" + raw)
    part = next((p for p in (form.iter_parts() if form.is_multipart() else []) if p.get_filename() is not None), None)
    if part is None:
        return h.reply({"message": "No file in the request"}, 400)
    name = uuid.uuid4().hex + os.path.splitext(os.path.basename(part.get_filename()))[1]
    DATA["uploads"][name] = (part.get_content_type(), part.get_payload(decode=True))
    return h.reply({"message": "File uploaded", "result": "/files/" + name})


ROUTES = {
    ("POST", "employees/login"): login,
    ("POST", "employees/logout"): logout,
    ("POST", "employees/forgetPassword"): forget_password,
    ("POST", "employees/changePassword"): change_password,
    ("POST", "employees/getDeviceToken"): device_token,
    ("POST", "questions/addQuestion"): add_question,
    ("GET", "questions/getAllQuestions"): all_questions,
    ("POST", "ideas/addIdea"): add_idea,
    ("GET", "ideas/getAllIdeas"): all_ideas,
    ("GET", "msgfromceo/getMsgFromCEO"): message_from_ceo,
    ("POST", "fileUpload"): file_upload,
    ("POST", "criteria/getCriteria"): dated_list("criteria", items_of=lambda section: section["criteriaList"]),
    ("GET", "champions/getAllChampionsForMobile"): dated_list("champions", "lastUpdatedAt"),
    ("GET", "leaderBoard/getDepartments"): dated_list("departments"),
    ("GET", "leaderBoard/getInitiatives"): initiatives,
    ("GET", "highlights/getHighlights"): dated_list("highlights"),
    ("GET", "newsLetter/getAllNewsletter"): newsletters,
}

if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("stand-in backend on http://localhost:%d/" % port, flush=True)
    server.serve_forever()
